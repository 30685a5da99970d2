// Stands in for AndroidX's WindowInsetsAnimationCompat: one running window-insets animation.
package androidx.core.view;

import java.util.List;

public final class WindowInsetsAnimationCompat {
    private final int typeMask;
    private final float fraction;

    public WindowInsetsAnimationCompat(int typeMask, float fraction) {
        this.typeMask = typeMask;
        this.fraction = fraction;
    }

    /** Types of insets animated (see WindowInsetsCompat.Type). */
    public int getTypeMask() {
        return typeMask;
    }

    /** Interpolated fraction, 0..1. */
    public float getInterpolatedFraction() {
        return fraction;
    }

    /** Callback told of each step of the running insets animations. */
    public abstract static class Callback {
        public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations);
    }
}
