package app.platform;

import android.util.Log;

public final class PlatformLogger {

  /** Logs the message and the throwable's stack trace at the android.util.Log level given. */
  public static void log(int level, String message, Throwable t) {
    Log.println(level, "Http2", message + '\n' + Log.getStackTraceString(t));
  }
}
