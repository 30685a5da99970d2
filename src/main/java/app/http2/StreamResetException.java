package app.http2;

import java.io.IOException;

/** Signals that a stream was reset with the given error code. */
public final class StreamResetException extends IOException {
  /**
   * Kept as a field so callers can branch on the code without parsing the message.
   */
  public final ErrorCode errorCode;

  public StreamResetException(ErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
