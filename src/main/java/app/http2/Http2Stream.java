package app.http2;

import java.io.IOException;

/** One stream of an HTTP/2 connection. */
public final class Http2Stream {
  public final int id;
  public final Http2Connection connection;
  /** Why the stream was ended abnormally; null while it is open. */
  public ErrorCode errorCode;
  public IOException errorException;

  public Http2Stream(int id, Http2Connection connection) {
    this.id = id;
    this.connection = connection;
  }

  /** Ends the stream abnormally: records why and tells the peer with RST_STREAM, once. */
  public void close(ErrorCode errorCode, IOException cause) throws IOException {
    synchronized (this) {
      if (this.errorCode != null) return;
      this.errorCode = errorCode;
      this.errorException = cause;
    }
    connection.writer.rstStream(id, errorCode);
  }
}
