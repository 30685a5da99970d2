// Stand-in for the crash reporter (Crashlytics-like): records a non-fatal error in the log.
package n3;

import android.util.Log;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    public static e_2 a() {
        return INSTANCE;
    }

    public void b(Throwable t) {
        Log.w("CrashReporter", "Non-fatal", t);
    }
}
