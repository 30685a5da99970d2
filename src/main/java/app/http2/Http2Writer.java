package app.http2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Writes HTTP/2 frames to the connection's output; every frame is flushed at once. */
public final class Http2Writer {
  private final DataOutputStream sink;
  private boolean closed;

  public Http2Writer(OutputStream out) {
    sink = new DataOutputStream(out);
  }

  /** Writes a PING frame carrying the two ints; ack marks a reply to the peer's ping. */
  public synchronized void ping(int payload1, int payload2, boolean ack) throws IOException {
    frameHeader(0, 8, 6, ack ? 1 : 0);
    sink.writeInt(payload1);
    sink.writeInt(payload2);
    sink.flush();
  }

  /** Writes a RST_STREAM frame ending the stream with the error code. */
  public synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
    frameHeader(streamId, 4, 3, 0);
    sink.writeInt(errorCode.httpCode);
    sink.flush();
  }

  /** Writes a GOAWAY frame telling the peer the connection ends with the error code. */
  public synchronized void goAway(int lastStreamId, ErrorCode errorCode) throws IOException {
    frameHeader(0, 8, 7, 0);
    sink.writeInt(lastStreamId);
    sink.writeInt(errorCode.httpCode);
    sink.flush();
  }

  public synchronized void close() throws IOException {
    closed = true;
    sink.close();
  }

  /** 9 bytes: 24-bit length, type, flags, 31-bit stream id. */
  private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
    if (closed) throw new IOException("closed");
    sink.writeByte(length >>> 16);
    sink.writeShort(length);
    sink.writeByte(type);
    sink.writeByte(flags);
    sink.writeInt(streamId & 0x7fffffff);
  }
}
