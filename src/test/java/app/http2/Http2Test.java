/*
 * Robolectric tests for tasks run against an Http2Connection that writes to a captured stream. The
 * ping tasks write whole frames and return -1, a write failure closes the connection's writer so
 * later writes throw, and a StreamNotifyTask hands a new stream to the listener or, if the
 * listener throws, resets the stream with PROTOCOL_ERROR and logs the failure.
 */
package app.http2;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Http2Test {
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();

  /**
   * Renders the captured bytes as two-digit lowercase hex so whole frames compare as strings.
   */
  private static String hex(ByteArrayOutputStream out) {
    StringBuilder sb = new StringBuilder();
    for (byte b : out.toByteArray()) sb.append(String.format("%02x", b));
    return sb.toString();
  }

  @Test
  public void pingTasksWritePingFrames() {
    Http2Connection connection = new Http2Connection("c1", out, null);
    // Each task's execute returns -1 in these tests.
    assertEquals(-1, new ClientPingTask("c1 ping", connection).execute());
    assertEquals("0000080600000000" + "00" + "0000000200000000", hex(out));
    out.reset();
    // The two integers given, 7 and 9, appear as the last eight bytes written.
    assertEquals(-1, new PingWithPayloadTask("c1 ping", connection, 7, 9).execute());
    assertEquals("000008060100000000" + "0000000700000009", hex(out));
  }

  @Test
  public void writeFailureFailsTheConnection() {
    OutputStream broken = new OutputStream() {
      // Every byte write fails, so the first frame the ping task writes fails.
      @Override public void write(int b) throws IOException {
        throw new IOException("broken pipe");
      }
    };
    Http2Connection connection = new Http2Connection("c1", broken, null);
    // The task still returns -1; the IOException does not escape execute.
    assertEquals(-1, new ClientPingTask("c1 ping", connection).execute());
    // After the failure the writer refuses further pings with the message "closed".
    IOException e = assertThrows(IOException.class, () -> connection.writer.ping(1, 2, false));
    assertEquals("closed", e.getMessage());
  }

  @Test
  public void streamGoesToListenerAndItsFailureResetsTheStream() {
    Http2Stream[] seen = new Http2Stream[1];
    Http2Connection ok = new Http2Connection("c1", out, stream -> seen[0] = stream);
    Http2Stream stream = new Http2Stream(3, ok);
    assertEquals(-1, new StreamNotifyTask("c1 onStream", ok, stream).execute());
    assertSame(stream, seen[0]);
    // A listener that succeeds causes nothing to be written.
    assertEquals(0, out.size());

    IOException boom = new IOException("boom");
    Http2Connection failing = new Http2Connection("c1", out, s -> { throw boom; });
    stream = new Http2Stream(3, failing);
    assertEquals(-1, new StreamNotifyTask("c1 onStream", failing, stream).execute());
    // When the listener throws, the stream records PROTOCOL_ERROR and the thrown exception, and a
    // frame is written to the output.
    assertEquals(ErrorCode.PROTOCOL_ERROR, stream.errorCode);
    assertSame(boom, stream.errorException);
    assertEquals("000004030000000003" + "00000001", hex(out));
    // The failure is also logged with the connection's name, c1.
    assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("Http2Connection.Listener failure for c1")));

    StreamResetException reset = new StreamResetException(ErrorCode.PROTOCOL_ERROR);
    // The message names the error code.
    assertEquals("stream was reset: PROTOCOL_ERROR", reset.getMessage());
    assertEquals(ErrorCode.PROTOCOL_ERROR, reset.errorCode);
  }
}
