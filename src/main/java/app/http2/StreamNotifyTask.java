/*
 * Queued task that hands a stream to the connection's listener. If the listener throws
 * IOException, the failure is logged at level 4 under the connection name and the stream is closed
 * with PROTOCOL_ERROR. An IOException from that close is ignored.
 */
package app.http2;

import app.concurrent.QueuedTask;
import app.platform.PlatformLogger;

import java.io.IOException;

public final class StreamNotifyTask extends QueuedTask {
  public final Http2Connection connection;
  public final Http2Stream stream;

  public StreamNotifyTask(String name, Http2Connection connection, Http2Stream stream) {
    super(name, true);
    this.connection = connection;
    this.stream = stream;
  }

  @Override public final long execute() {
    try {
      connection.listener.onStream(stream);
    } catch (IOException e) {
      PlatformLogger.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e);
      try {
        stream.close(ErrorCode.PROTOCOL_ERROR, e);
      } catch (IOException ignored) {
      }
    }
    return -1;
  }
}
