/*
 * Queued task that writes one PING frame with fixed arguments 2 and 0 and the flag false, and
 * fails the whole connection if the write throws.
 */
package app.http2;

import app.concurrent.QueuedTask;

import java.io.IOException;

public final class ClientPingTask extends QueuedTask {                    
  public final Http2Connection connection;

  public ClientPingTask(String name, Http2Connection connection) {
    super(name, true);
    this.connection = connection;
  }

  @Override public final long execute() {
    try {
      connection.writer.ping(2, 0, false);
    } catch (IOException e) {
      connection.failConnection(e);
    }
    return -1L;
  }
}
