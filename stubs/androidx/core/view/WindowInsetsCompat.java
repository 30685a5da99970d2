// Stand-in for androidx.core.view.WindowInsetsCompat: wraps the platform WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    public int getLeft() {
        return impl.getInsets(WindowInsets.Type.systemBars()).left;
    }

    public int getRight() {
        return impl.getInsets(WindowInsets.Type.systemBars()).right;
    }

    public int getBottom() {
        return impl.getInsets(WindowInsets.Type.systemBars()).bottom;
    }

    public static final class Type {
        public static int ime() {
            return WindowInsets.Type.ime();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }

    public static class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public Insets getInsets(int typeMask) {
            return of(insets.getInsets(typeMask));
        }

        public Insets getInsetsIgnoringVisibility(int typeMask) {
            return of(insets.getInsetsIgnoringVisibility(typeMask));
        }

        /**
         * Hands back the platform DisplayCutout; AndroidX wraps it in DisplayCutoutCompat.
         */
        public Object getDisplayCutout() {
            return insets.getDisplayCutout();
        }

        public WindowInsetsCompat inset(int left, int top, int right, int bottom) {
            return new WindowInsetsCompat(insets.inset(left, top, right, bottom));
        }

        private static Insets of(android.graphics.Insets i) {
            return Insets.of(i.left, i.top, i.right, i.bottom);
        }
    }
}
