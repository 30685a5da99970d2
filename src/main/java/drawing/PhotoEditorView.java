/*
 * Stacks three layers: the GLImageView photo, a BrushDrawingView stretched over exactly the
 * photo's bounds, and the stickers, drawn last in dispatchDraw in list order. Touches reach this
 * view only when the brush layer refuses them; a press on a sticker selects it and later moves
 * shift it by the finger's travel. PhotoEditor clears the sticker list and selection from outside.
 */
package drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import gl.GLImageView;
import sticker.BaseSticker;

/**
 * The photo being edited ({@link GLImageView}), the brush strokes over it and the stickers on top.
 * A finger on a sticker selects it and drags it.
 */
public class PhotoEditorView extends RelativeLayout {
    private final GLImageView glImageView;
    final BrushDrawingView brushDrawingView;
    private final List<BaseSticker> stickers = new ArrayList<>();
    private BaseSticker handlingSticker;
    private float lastX, lastY;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        glImageView = new GLImageView(context);
        glImageView.setId(View.generateViewId());
        LayoutParams photoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photoParams.addRule(CENTER_HORIZONTAL);
        addView(glImageView, photoParams);
        brushDrawingView = new BrushDrawingView(context);
        // The 0 by 0 size is overridden by the four ALIGN rules, which stretch the layer to the
        // photo's edges whatever size the photo measures to.
        LayoutParams params = new LayoutParams(0, 0);
        params.addRule(ALIGN_LEFT, glImageView.getId());
        params.addRule(ALIGN_TOP, glImageView.getId());
        params.addRule(ALIGN_RIGHT, glImageView.getId());
        params.addRule(ALIGN_BOTTOM, glImageView.getId());
        // Added second, so it is drawn over the photo and offered touches before this layout's own
        // onTouchEvent.
        addView(brushDrawingView, params);
    }

    public GLImageView getGLSurfaceView() {
        return glImageView;
    }

    public void setFilterIntensity(float intensity) {
        glImageView.setFilterIntensity(intensity);
    }

    /** Puts the sticker in the middle of the photo and selects it. */
    public void addSticker(BaseSticker sticker) {
        // setTranslate replaces any earlier transform; e.g. a 200 by 200 sticker in a 1080 by 1200
        // view goes to (440, 500).
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public List<BaseSticker> getStickers() {
        return stickers;
    }

    public void setHandlingSticker(BaseSticker sticker) {
        handlingSticker = sticker;
    }

    /** The sticker placed or touched last. */
    public BaseSticker getCurrentSticker() {
        return handlingSticker;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (BaseSticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            BaseSticker touched = findSticker(x, y);
            if (touched == null) {
                // False on the first event means the rest of this gesture is not delivered here.
                return false;
            }
            handlingSticker = touched;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && handlingSticker != null) {
            // postTranslate moves in screen pixels after the sticker's own scale and rotation;
            // from (100, 100) to (130, 90) shifts it by (30, −10).
            handlingSticker.matrix.postTranslate(x - lastX, y - lastY);
            invalidate();
        }
        // Updated on every event, the press included, so the first move is measured from where the
        // finger went down.
        lastX = x;
        lastY = y;
        return true;
    }

    /** The topmost sticker under the point, or null. */
    private BaseSticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // Searching from the end finds the sticker drawn last, the one on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            BaseSticker sticker = stickers.get(i);
            float[] point = {x, y};
            sticker.matrix.invert(inverse);
            // Mapping the touch back through the sticker's inverse matrix turns the check into a
            // plain box test in the sticker's own size, which also holds for rotated or scaled
            // stickers.
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }
}
