package helpers;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Pads a screen's root by the system bars, so that its content stays clear of them.
 */
public final class ViewInsetsHelper {
    public static void applyInsets(View view) {
        pad(view, true);
    }

    public static void applySystemWindowInsetsIgnoringTop(View view) {
        pad(view, false);
    }

    private static void pad(View view, boolean top) {
        if (view == null) {
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            v.setPadding(bars.left, top ? bars.top : 0, bars.right, bars.bottom);
            return insets;
        });
    }
}
