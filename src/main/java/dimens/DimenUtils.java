package dimens;

import android.content.Context;

/**
 * Converts dp to pixels of the context's screen.
 */
public class DimenUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
