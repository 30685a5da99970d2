/*
 * Checks that MaskFrameLayout turns its mask drawable into a mask bitmap only once it has been
 * measured and laid out, at the layout's own size. The bitmap must keep the drawable's alpha, and
 * the mask paint must use DST_IN.
 */
package minebex.photomaker.piccollage6.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MaskFrameLayoutTest {

    @Test
    public void buildsTheMaskSetBeforeMeasuringAtItsSizeAndKeepsPixelsOnlyUnderIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A new ARGB_8888 bitmap starts fully transparent, so only the painted left half has
        // alpha.
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 100; y++) {
                mask.setPixel(x, y, Color.WHITE); // left half opaque
            }
        }
        MaskFrameLayout layout = new MaskFrameLayout(context, null);
        layout.setMaskDrawable(new BitmapDrawable(context.getResources(), mask));
        // The mask bitmap depends on the layout's size, so none exists until measure and layout
        // have run.
        assertNull(layout.getMaskBitmap()); // not measured yet
        layout.addView(new View(context));
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        layout.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        Bitmap built = layout.getMaskBitmap();
        assertEquals(100, built.getWidth());
        // x 20 falls in the opaque left half and x 80 in the transparent right half of the
        // 100-pixel mask.
        assertEquals(255, Color.alpha(built.getPixel(20, 50)));
        assertEquals(0, Color.alpha(built.getPixel(80, 50)));
        // DST_IN keeps the children's pixels where the mask is opaque and clears them elsewhere.
        assertEquals((int) ReflectionHelpers.getField(PorterDuff.Mode.DST_IN, "nativeInt"),
                (int) ReflectionHelpers.getField(layout.maskPaint.getXfermode(), "porterDuffMode"));
    }
}
