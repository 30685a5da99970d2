package app.http2;

/** HTTP/2 error codes, with the number sent in RST_STREAM and GOAWAY frames. */
public enum ErrorCode {
  PROTOCOL_ERROR(1);

  public final int httpCode;

  ErrorCode(int httpCode) {
    this.httpCode = httpCode;
  }
}
