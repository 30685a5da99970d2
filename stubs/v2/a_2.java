// Stands in for Material's AnimationUtils: linear interpolation between two ints.
package v2;

public final class a_2 {
    public static int c(float fraction, int start, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
