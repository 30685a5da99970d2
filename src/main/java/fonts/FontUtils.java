package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fonts shipped in assets/fonts/.
 */
public class FontUtils {
    /** The font file names in assets/fonts/. */
    public static ArrayList<String> getFontList() {
        return new ArrayList<>(Arrays.asList("36.ttf", "37.ttf"));
    }

    /** The font of that name, or null when it cannot be loaded. */
    public static Typeface getTypeface(Context context, String fontName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Shows the text in that font; a missing font leaves the current one. */
    public static void applyFont(Context context, TextView textView, String fontName) {
        Typeface typeface = getTypeface(context, fontName);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
