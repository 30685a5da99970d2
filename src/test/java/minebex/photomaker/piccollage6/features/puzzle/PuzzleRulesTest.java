/*
 * Robolectric tests of the puzzle pieces. BlurUtil.blur is tested on a one-row bitmap, and
 * PuzzleLayout.forCount on the fractional cells it gives each photo. PuzzleView is tested on
 * aspect-ratio measuring, on padded centre-crop drawing captured by a recording Canvas, and on
 * dragging a sticker by touch with touch enabled and disabled.
 */
package minebex.photomaker.piccollage6.features.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sticker.DrawableSticker;
import utils.BlurUtil;

@RunWith(RobolectricTestRunner.class)
public class PuzzleRulesTest {
    @Test
    public void blurSpreadsAPixelOverItsRadiusAndLeavesTheSourceAlone() {
        // A single white pixel between blacks makes the spread of the blur visible in each output
        // value.
        int[] row = {Color.BLACK, Color.BLACK, Color.WHITE, Color.BLACK, Color.BLACK};
        Bitmap src = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        src.setPixels(row, 0, 5, 0, 0, 5, 1);
        Bitmap blurred = BlurUtil.blur(src, 1f);
        int[] out = new int[5];
        blurred.getPixels(out, 0, 5, 0, 0, 5, 1);
        // With radius 1, each pixel whose three-pixel window holds the white one gets 255 / 3 = 85
        // per channel. The two end pixels see only black and stay black.
        int grey = Color.rgb(85, 85, 85);
        assertArrayEquals(new int[]{Color.BLACK, grey, grey, grey, Color.BLACK}, out);
        // The source is read again to prove that blur returns a new bitmap and leaves src
        // unchanged.
        src.getPixels(out, 0, 5, 0, 0, 5, 1);
        assertArrayEquals(row, out);
    }

    @Test
    public void layoutsGiveEachPhotoACellAndFillTheSquare() {
        // Cells are fractions of the unit square, so one photo fills all of it.
        assertEquals(Arrays.asList(new RectF(0, 0, 1, 1)), PuzzleLayout.forCount(1).get(0).cells);
        assertEquals(1, PuzzleLayout.forCount(1).size());
        List<PuzzleLayout> three = PuzzleLayout.forCount(3);
        assertEquals(Arrays.asList("Grid", "Row", "Column"), Arrays.asList(three.get(0).name, three.get(1).name, three.get(2).name));
        // The three-photo grid puts two quarters on top and one full-width half below.
        assertEquals(Arrays.asList(new RectF(0, 0, .5f, .5f), new RectF(.5f, 0, 1, .5f), new RectF(0, .5f, 1, 1)), three.get(0).cells);
        // In the "Row" layout, the middle photo takes the middle third of the width.
        assertEquals(new RectF(1 / 3f, 0, 2 / 3f, 1), three.get(1).cells.get(1));
        // In the "Column" layout, the last photo takes the bottom third of the height.
        assertEquals(new RectF(0, 2 / 3f, 1, 1), three.get(2).cells.get(2));
        assertEquals(4, PuzzleLayout.forCount(4).get(0).cells.size());
        // The four-photo grid ends with the bottom-right quarter.
        assertEquals(new RectF(.5f, .5f, 1, 1), PuzzleLayout.forCount(4).get(0).cells.get(3));
    }

    @Test
    public void viewKeepsItsAspectRatioAndCentreCropsEachPhotoIntoItsPaddedCell() {
        PuzzleView view = new PuzzleView(RuntimeEnvironment.getApplication(), null);
        // The ratio is width / height. An exact width of 300 gives a height of 300 / 2 = 150,
        // which fits the 300 allowed.
        view.setAspectRatio(2f);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(150, view.getMeasuredHeight());
        // Here a width of 300 would need a height of 150, more than the 100 allowed, so the height
        // is kept and the width becomes 100 * 2 = 200.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(200, view.getMeasuredWidth());
        view.layout(0, 0, 200, 100);

        for (int i = 0; i < 2; i++) {
            view.addPiece(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888)));
        }
        // Index 1 of the two-photo layouts splits the view into left and right halves.
        view.setPuzzleLayout(PuzzleLayout.forCount(2).get(1));
        view.setPiecePadding(10);
        List<Rect> sources = new ArrayList<>();
        List<RectF> cells = new ArrayList<>();
        // The anonymous Canvas records the source and destination of each drawBitmap call instead
        // of drawing, so the crop and the cell can be checked.
        view.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                sources.add(new Rect(src));
                cells.add(new RectF(dst));
            }
        });
        // Each 100-wide half is padded by 10 at the outer edges and by 5 at the shared edge, which
        // gives 85 x 80. Fitting 85:80 into a 30-high source needs 30 * 85 / 80 ≈ 31.9, so 32
        // columns starting at (90 - 32) / 2 = 29.
        assertEquals(Arrays.asList(new RectF(10, 10, 95, 90), new RectF(105, 10, 190, 90)), cells);
        // 85 x 80 from 90 x 30: the full height and the middle 32 columns.
        assertEquals(new Rect(29, 0, 61, 30), sources.get(0));
    }

    @Test
    public void aFingerDragsTheStickerItLandsOnOnlyWhileTouchIsEnabled() {
        PuzzleView view = new PuzzleView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 200, 200);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        view.addSticker(sticker);
        // The handled sticker is cleared after adding, so the test can show that the touch itself
        // selects the sticker it lands on.
        view.setHandlingSticker(null);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // The 20 x 20 sticker starts centred at (100, 100) with its top-left corner at (90, 90). A
        // drag by (30, 10) moves that corner to (120, 100).
        touch(view, MotionEvent.ACTION_MOVE, 130, 110);
        assertEquals(sticker, view.getHandlingSticker());
        float[] corner = {0, 0};
        sticker.matrix.mapPoints(corner);
        assertArrayEquals(new float[]{120, 100}, corner, 0.01f);

        // With touch disabled, a press inside the moved sticker and a drag to (0, 0) must leave
        // its matrix unchanged.
        view.setTouchEnable(false);
        touch(view, MotionEvent.ACTION_DOWN, 125, 105);
        touch(view, MotionEvent.ACTION_MOVE, 0, 0);
        corner = new float[]{0, 0};
        sticker.matrix.mapPoints(corner);
        assertArrayEquals(new float[]{120, 100}, corner, 0.01f);
    }

    /**
     * Down time and event time are the same, with meta state 0, which is enough for the view's
     * single-pointer handling.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
