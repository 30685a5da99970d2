package utils;

import android.graphics.Bitmap;

/**
 * Blurs pictures.
 */
public final class BlurUtil {
    /** A blurred copy of src: a box blur of the given radius, across and then down. */
    public static Bitmap blur(Bitmap src, float radius) {
        int w = src.getWidth(), h = src.getHeight(), r = Math.max(1, Math.round(radius));
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = pass(pass(pixels, w, h, r), h, w, r);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each row of in (w x h) over 2r+1 pixels and writes it as a column of the result (h x w). */
    private static int[] pass(int[] in, int w, int h, int r) {
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[y * w + Math.min(w - 1, Math.max(0, i))], 1);
            }
            for (int x = 0; x < w; x++) {
                int n = 2 * r + 1;
                out[x * h + y] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                add(sum, in[y * w + Math.min(w - 1, x + r + 1)], 1);
                add(sum, in[y * w + Math.max(0, x - r)], -1);
            }
        }
        return out;
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * (c >>> 24);
        sum[1] += sign * (c >> 16 & 0xff);
        sum[2] += sign * (c >> 8 & 0xff);
        sum[3] += sign * (c & 0xff);
    }
}
