// Stand-in for the ad library's debug logger.
package logging;

import android.util.Log;

public class AdLogger {
    public static void log(String format, Object... args) {
        Log.d("PremiumHelper", String.format(format, args));
    }
}
