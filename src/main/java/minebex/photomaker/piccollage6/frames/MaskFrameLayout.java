/*
 * Clips everything the children of a FrameLayout draw to the shape of a mask drawable. The mask is
 * rendered into a bitmap the size of the measured view. dispatchDraw draws the children first and
 * then draws that bitmap with DST_IN, keeping child pixels only where the mask has alpha. The
 * bitmap is built lazily because it cannot be made before the view has a measured size.
 */
package minebex.photomaker.piccollage6.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MaskFrameLayout extends FrameLayout {

    public Drawable maskDrawable = null;
    public Bitmap maskBitmap = null;
    public Bitmap cachedBitmap = null;
    public Paint maskPaint = null;
    public PorterDuffXfermode xfermode = null;


    public MaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A software layer gives the view its own bitmap, so the DST_IN blend acts on the
        // children's pixels rather than on what lies beneath the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        maskPaint.setXfermode(xfermode);

    }


    /**
     * Returns null for a null drawable, an unmeasured view or a failed allocation; a bitmap it
     * does return is also kept in cachedBitmap, which is recycled when the next mask is built.
     */
    public Bitmap createMaskBitmap(Drawable drawable) {
        if (drawable == null) return null;
        try {
            // Ensure view has been measured & laid out before creating bitmap
            if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
                // Return null; will be re-created later when layout happens
                return null;
            }

            // Recycle old bitmap if any (prevent memory leak)
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }

            cachedBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cachedBitmap);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);

            return cachedBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            // Optional: free memory
            System.gc();
            return null;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);

        // A null mask, including one skipped because the view was not yet measured, is retried on
        // each draw until it succeeds.
        if(maskBitmap == null) {
            maskBitmap = createMaskBitmap(maskDrawable);
        }

        if(maskBitmap != null && maskPaint != null) {

            // DST_IN scales the drawn pixels by the mask's alpha: where the mask is transparent
            // the children vanish, and where it is opaque they stay.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

        }
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public Drawable getMaskDrawable() {
        return maskDrawable;
    }

    public void setMode(PorterDuffXfermode mode) {
        this.xfermode = mode;
    }

    public void setMaskDrawable(Drawable maskDrawable) {

        this.maskDrawable = maskDrawable;
        // After a successful build maskBitmap and cachedBitmap are the same object, so recycling
        // it here makes createMaskBitmap skip its own recycle.
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        maskBitmap = createMaskBitmap(maskDrawable);


    }
}
