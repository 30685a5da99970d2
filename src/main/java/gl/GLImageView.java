package gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;
import android.view.SurfaceHolder;

/**
 * Shows the photo being edited. The GL filter renderer is a plain stand-in: no renderer and no GL
 * thread are started; the photo is drawn as a bitmap, and the filter intensity and adjust values
 * are kept as they are handed in.
 */
public class GLImageView extends GLSurfaceView {
    /** The loaded photo and the adjust values applied to it; null until a photo is set. */
    public ImageHandler imageHandler;
    /** The adjust value waiting to be applied by the next {@link ApplyAdjustRunnable}. */
    public float adjustValue;
    public final Object queueLock = new Object();
    /** How many more events may be queued before new ones are dropped. */
    public int remainingEvents = 3;
    public float filterIntensity = 1.0f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GLImageView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** The photo and the adjust values (slot index to value) applied to it. */
    public static class ImageHandler {
        public Bitmap bitmap;
        public final SparseArray<Float> adjustValues = new SparseArray<>();

        public ImageHandler(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /** The size the photo is rendered at. */
    public static class Viewport {
        public int width, height;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (imageHandler == null) {
            imageHandler = new ImageHandler(bitmap);
        } else {
            imageHandler.bitmap = bitmap;
        }
        requestLayout();
        invalidate();
    }

    public Bitmap getBitmap() {
        return imageHandler == null ? null : imageHandler.bitmap;
    }

    public Viewport getRenderViewport() {
        Viewport viewport = new Viewport();
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            viewport.width = bitmap.getWidth();
            viewport.height = bitmap.getHeight();
        }
        return viewport;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    /** Runs the event on the UI thread, as there is no GL thread. */
    @Override
    public void queueEvent(Runnable r) {
        post(r);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap bitmap = getBitmap();
        // The largest size of the photo's aspect ratio that fits.
        if (bitmap != null) {
            int width = getMeasuredWidth(), height = getMeasuredHeight();
            if ((long) width * bitmap.getHeight() > (long) height * bitmap.getWidth()) {
                width = height * bitmap.getWidth() / bitmap.getHeight();
            } else {
                height = width * bitmap.getHeight() / bitmap.getWidth();
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    // No GL thread runs, so the surface callbacks have nothing to hand on.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }
}
