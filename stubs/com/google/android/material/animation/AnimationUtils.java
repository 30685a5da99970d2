// Stands in for Material's AnimationUtils: linear interpolation between two ints.
package com.google.android.material.animation;

public final class AnimationUtils {
    public static int lerp(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
