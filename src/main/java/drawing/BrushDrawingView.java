/*
 * Keeps each stroke as a Path and, at the same index of a second list, the Paint it is drawn with;
 * both are appended together on ACTION_DOWN and cleared together, so onDraw can pair them by
 * index. The setters only change fields read by newPaint, so a new size, colour, brush or mode
 * shows on the next stroke and never on earlier ones. Touches are taken only while painting is on.
 */
package drawing;

import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws finger strokes over the photo: in the brush colour (draw mode 2), with the magic brush's
 * pattern (draw mode 3), or, with the eraser on, clearing earlier strokes.
 */
public class BrushDrawingView extends View {
    /**
     * Any draw mode other than MODE_MAGIC paints with brushColor.
     */
    public static final int MODE_BRUSH = 2;
    public static final int MODE_MAGIC = 3;

    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private float brushSize = 30, eraserSize = 20;
    private int brushColor = Color.BLACK;
    private int drawMode = MODE_BRUSH;
    private boolean eraser, painting;
    private MagicBrush magicBrush;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushSize(float size) {
        brushSize = size;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public void setBrushColor(int color) {
        brushColor = color;
    }

    public void setCurrentMagicBrush(MagicBrush brush) {
        magicBrush = brush;
    }

    /** Paints with the brush colour (2) or the magic brush (3); turns the eraser off. */
    public void setDrawMode(int mode) {
        drawMode = mode;
        eraser = false;
    }

    public void brushEraser() {
        // drawMode is left as it was, so setDrawMode is what turns the eraser off and paints
        // again.
        eraser = true;
    }

    /** Whether a finger on the view draws. */
    public void setPainting(boolean painting) {
        this.painting = painting;
    }

    public void clearAll() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (eraser) {
            paint.setStrokeWidth(eraserSize);
            // CLEAR wipes whatever lies under the stroke within onDraw's layer, making those parts
            // of earlier strokes transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setStrokeWidth(brushSize);
            if (drawMode == MODE_MAGIC && magicBrush != null) {
                // With no local matrix the pattern tiles in the view's coordinates, so it stays
                // put under the moving finger.
                paint.setShader(new BitmapShader(magicBrush.pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            } else {
                paint.setColor(brushColor);
            }
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!painting) {
            // Returning false lets the touch go on to PhotoEditorView, which picks stickers; a
            // view that refuses ACTION_DOWN gets no more events of that gesture.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(newPaint());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or lift with no stroke begun would otherwise fail on the empty list.
                if (!paths.isEmpty()) {
                    // Only the latest point is joined, by a straight segment, so fast moves give
                    // straight pieces.
                    paths.get(paths.size() - 1).lineTo(x, y);
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The strokes go on a layer of their own, so the eraser clears strokes and not the photo.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        canvas.restoreToCount(layer);
    }
}
