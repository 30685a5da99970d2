// Stand-in for androidx.core.view.ViewCompat: window-insets calls on the platform View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    /** Lets the view apply the insets itself and returns what it leaves. */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    public static class Api21Impl {
        /** Sets the view's insets listener; null clears it. */
        public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
            if (listener == null) {
                view.setOnApplyWindowInsetsListener(null);
                return;
            }
            view.setOnApplyWindowInsetsListener((v, insets) ->
                    listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
        }
    }
}
