package drawing;

import android.graphics.Bitmap;

/**
 * A magic brush: its strokes are filled with a repeated picture.
 */
public class MagicBrush {
    public final Bitmap pattern;

    public MagicBrush(Bitmap pattern) {
        this.pattern = pattern;
    }
}
