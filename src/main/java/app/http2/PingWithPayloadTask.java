/*
 * Queued task that writes a PING frame carrying the stored pingId and payload with the flag set to
 * true. A write failure fails the whole connection rather than being rethrown.
 */
package app.http2;

import app.concurrent.QueuedTask;

import java.io.IOException;

public final class PingWithPayloadTask extends QueuedTask {
  public final Http2Connection connection;
  public final int pingId;
  public final int payload;

  public PingWithPayloadTask(String name, Http2Connection connection, int pingId, int payload) {
    super(name, true);
    this.connection = connection;
    this.pingId = pingId;
    this.payload = payload;
  }

  @Override public final long execute() {
    try {
      connection.writer.ping(pingId, payload, true);
    } catch (IOException e) {
      connection.failConnection(e);
    }
    return -1;
  }
}
