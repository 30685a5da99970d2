package app.http2;

import java.io.IOException;
import java.io.OutputStream;

/** One HTTP/2 connection: its frame writer and the listener told of new streams. */
public final class Http2Connection {
  public final String connectionName;
  public final Http2Writer writer;
  public final Listener listener;

  public Http2Connection(String connectionName, OutputStream out, Listener listener) {
    this.connectionName = connectionName;
    this.writer = new Http2Writer(out);
    this.listener = listener;
  }

  /** Ends the connection with PROTOCOL_ERROR: GOAWAY if the peer can still be told, then the writer is closed. */
  void failConnection(IOException e) {
    try {
      writer.goAway(0, ErrorCode.PROTOCOL_ERROR);
    } catch (IOException ignored) {
    }
    try {
      writer.close();
    } catch (IOException ignored) {
    }
  }

  /** Told of each new stream the peer opens. */
  public interface Listener {
    void onStream(Http2Stream stream) throws IOException;
  }
}
