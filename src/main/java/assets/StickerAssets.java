/*
 * Builds the sticker pages as lists of asset paths and decodes one path into a Bitmap. Every page
 * has eight entries cycling through the same four pictures. So the pages repeat every fourth:
 * first, fifth, ninth and thirteenth are equal.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker pictures of the 13 sticker pages, as asset paths.
 */
public final class StickerAssets {
    /** The sticker pictures are assets stickers/0.png .. stickers/(PICTURES-1).png. */
    public static final int PICTURES = 4;

    /** Eight stickers, starting at picture {@code first}. */
    private static List<String> page(int first) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // The modulo wraps the index: page(1) gives pictures 1, 2, 3, 0, 1, 2, 3, 0.
            paths.add("stickers/" + (first + i) % PICTURES + ".png");
        }
        return paths;
    }

    public static List<String> firstPageStickers() { return page(0); }

    public static List<String> secondPageStickers() { return page(1); }

    public static List<String> thirdPageStickers() { return page(2); }

    public static List<String> fourthPageStickers() { return page(3); }

    public static List<String> fifthPageStickers() { return page(0); }

    public static List<String> sixthPageStickers() { return page(1); }

    public static List<String> seventhPageStickers() { return page(2); }

    public static List<String> eighthPageStickers() { return page(3); }

    public static List<String> ninthPageStickers() { return page(0); }

    public static List<String> tenthPageStickers() { return page(1); }

    public static List<String> eleventhPageStickers() { return page(2); }

    public static List<String> twelfthPageStickers() { return page(3); }

    public static List<String> thirteenthPageStickers() { return page(0); }

    /** Decodes a sticker picture, sized in dp. */
    public static Bitmap load(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Marking the bitmap as medium density (160 dpi) makes Android scale it up on denser
            // screens, so its pixels act as dp.
            bitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
            return bitmap;
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as UncheckedIOException; the stream is closed
            // either way.
            throw new UncheckedIOException(e);
        }
    }
}
