// Stand-in for androidx.work.Logger: writes to android.util.Log.
package androidx.work;

import android.util.Log;

public class q_2 {
    private static final q_2 INSTANCE = new q_2();

    public static q_2 e() {
        return INSTANCE;
    }

    /**
     * Always logs; WorkManager's default drops debug.
     */
    public void a(String tag, String message) {
        Log.d(tag, message);
    }

    public void b(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }

    public void c(String tag, String message) {
        Log.e(tag, message);
    }
}
