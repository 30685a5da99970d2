package texteditor;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The style of a text being edited: its text, font, colours, background and size. Sizes are in sp,
 * padding and corner radius in dp, textWidth/textHeight in px as measured on the preview.
 */
public class Sticker {
    public boolean fullWidth, showBackground;
    public int backgroundColor, backgroundAlpha, cornerRadius, paddingHeight, paddingWidth, textAlign, textColor,
            textSize, textAlpha, fontIndex, colorIndex, textWidth, textHeight;
    public String text, fontName;
    public Shader textShader;
    public TextShadow textShadow;

    /** The colours offered in the colour list. */
    public static ArrayList<Integer> getColorList() {
        return new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
                0xFF4CAF50, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, Color.GRAY));
    }

    /** A shadow behind the text. */
    public static class TextShadow {
        public float radius, dx, dy;
        public int color;
    }
}
