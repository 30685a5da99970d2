package imaging;

import android.graphics.Bitmap;

/**
 * Finishing step for a picture cropped for the preview.
 */
public final class ImageUtils {

    /** Returns the picture ready to show; the cropped square needs no further change. */
    public static Bitmap process(Bitmap bitmap) {
        return bitmap;
    }
}
