// Stand-in for Crashlytics' Logger: writes to android.util.Log.
package logging;

import android.util.Log;

public class CrashlyticsLogger {
    public static final CrashlyticsLogger instance = new CrashlyticsLogger();

    /**
     * Logs without Crashlytics' level check.
     */
    public void logDebug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void logWarning(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}
