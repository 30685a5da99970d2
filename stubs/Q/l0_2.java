// Stands in for AndroidX's WindowInsetsAnimationCompat: one running window-insets animation.
package Q;

import java.util.List;

public final class l0_2 {
    public final Impl a;

    public l0_2(int typeMask, float fraction) {
        a = new Impl(typeMask, fraction);
    }

    public static final class Impl {
        private final int typeMask;
        private final float fraction;

        Impl(int typeMask, float fraction) {
            this.typeMask = typeMask;
            this.fraction = fraction;
        }

        /** Types of insets animated (8 = IME). */
        public int c() {
            return typeMask;
        }

        /** Interpolated fraction, 0..1. */
        public float b() {
            return fraction;
        }
    }

    /** Callback told of each step of the running insets animations. */
    public abstract static class b_2 {
        public abstract n0_2 a(n0_2 insets, List<l0_2> runningAnimations);
    }
}
