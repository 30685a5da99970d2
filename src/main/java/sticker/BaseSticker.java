package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A sticker placed on a picture: drawn in its own bounds, moved by its matrix, faded by its alpha.
 */
public abstract class BaseSticker {
    public final Matrix matrix = new Matrix();
    protected int alpha = 255;

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker in its own coordinates (0,0)-(width,height). */
    protected abstract void drawContent(Canvas canvas);

    /** Draws the sticker where its matrix puts it. */
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }
}
