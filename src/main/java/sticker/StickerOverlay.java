package sticker;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Layer that holds the stickers put on a frame collage.
 */
public class StickerOverlay extends FrameLayout {

    public StickerOverlay(Context context) {
        super(context);
    }
}
