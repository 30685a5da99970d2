// Stand-in for androidx.profileinstaller.ProfileInstaller: there is no baseline profile in this build.
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.Executor;

public class c_2 {
    /** The diagnostics callback that ignores every result. */
    public static final d_2 a = (code, data) -> {
    };

    /** Writes the profile: with none to write, it reports 6 (baseline profile not found). */
    public static void b(Context context, Executor executor, d_2 diagnostics, boolean force) {
        executor.execute(() -> diagnostics.b(6, null));
    }
}
