package minebex.photomaker.piccollage6.frames;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Draws real pixels, which Robolectric can do on x86_64 only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskFrameLayoutTest {

    @Test
    public void keepsChildPixelsOnlyUnderTheOpaqueMaskSetBeforeMeasuring() {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap mask = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 10; y++) {
                mask.setPixel(x, y, Color.WHITE); // left half opaque
            }
        }
        MaskFrameLayout layout = new MaskFrameLayout(context, null);
        layout.setmDrawableMask(new BitmapDrawable(context.getResources(), mask));
        View photo = new View(context);
        photo.setBackgroundColor(Color.RED);
        layout.addView(photo);
        FrameLayout parent = new FrameLayout(context);
        parent.setBackgroundColor(Color.BLUE);
        parent.addView(layout);
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);

        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(20, 50));
        assertEquals(Color.BLUE, screen.getPixel(80, 50)); // the photo is cut away, what is behind shows
        assertEquals(100, layout.getMaskBitmap().getWidth()); // the mask was stretched over the view
    }
}
