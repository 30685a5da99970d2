/*
 * Robolectric tests of the one-, two- and three-photo frame editors, each started by start with 60
 * x 40 test photos and a frame index. Each test checks the loaded frame art and thumbnail rows,
 * then drags and pinches on the canvas to see which photo's position, scale or rotation changes.
 * It switches thumbnails and tabs, then runs three shared checks: assertPanelLocks, assertSaves
 * and assertLeaves. AsyncTask work runs inline and idleFor advances time, so loading and saving
 * complete before the assertions. Each test ends by starting the editor with the wrong number of
 * photos, expecting an error toast and finish.
 */
package minebex.photomaker.piccollage6.frames;

import static minebex.photomaker.piccollage6.frames.FramesTestSupport.drag;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.idleFor;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.photo;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.shows;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.twoFingers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import imaging.Vector2;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.SaveAndShareActivity;
import model.PhotoType;

/**
 * The three frame editors, started as the photo picker starts them. The collage is a square as wide as
 * the display; the display here is as wide as the 64 px mask art, so touch points are mask pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w64dp-h640dp-mdpi")
public class EditorActivitiesTest {
    /**
     * The colour of photo i is COLORS[i % 3], so neighbouring photos differ.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void setUp() {
        // AsyncTask background work runs inline on the calling thread, so photo loading and saving
        // finish within the click or idle that starts them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void onePhotoEditor() throws Exception {
        // One photo with frame 4.
        EditorActivity_1Grid a = start(EditorActivity_1Grid.class, 1, 4);
        // No ad for a user who is not premium: the callback still shows the hint, and says nothing was saved.
        assertEquals(a.getString(R.string.touch_on_one_photo_to_turn),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_Msg)).getText().toString());
        // Frame 4's art is used both as the frame and as the background.
        assertTrue(shows(a.frameBitmap, a, R.drawable.group_each_5));
        assertTrue(shows(a.backgroundBitmap, a, R.drawable.group_each_5_bg));
        // Both thumbnail rows offer ten entries.
        assertEquals(10, a.stickerListLayout.getChildCount());
        assertEquals(10, a.frameListLayout.getChildCount());

        // Picking the third sticker-row thumbnail also selects frame 2.
        thumb(a.stickerListLayout, 2).performClick();
        assertEquals(2, a.selectedFrameIndex);
        assertTrue(shows(((BitmapDrawable) a.maskLayout.getMaskDrawable()).getBitmap(), a, R.drawable.group_each_3)); // a diamond

        EditorActivity_1Grid.RotatableImageView photo = (EditorActivity_1Grid.RotatableImageView) a.gridView;
        // A drag from the canvas centre lands inside the diamond and moves the photo by (10, 5).
        assertMoves(a.canvasContainer, 32, 32, photo.position, true);
        assertMoves(a.canvasContainer, 3, 3, photo.position, false); // outside the diamond
        // The fingers move from 16 px apart to 32 px apart along one line, so the scale doubles.
        twoFingers(a.canvasContainer, p(24, 32), p(40, 32), p(16, 32), p(48, 32));
        assertEquals(2f, photo.scale, 1e-4);
        twoFingers(a.canvasContainer, p(16, 32), p(48, 32), p(24, 32), p(40, 32));
        assertEquals(1f, photo.scale, 1e-4);
        // The finger pair turns from horizontal to vertical. With y pointing down this is a
        // quarter turn, π / 2.
        twoFingers(a.canvasContainer, p(24, 32), p(40, 32), p(32, 24), p(32, 40));
        assertEquals(Math.PI / 2, photo.rotation, 1e-4); // a clockwise turn turns the photo clockwise

        a.collageFrame.addView(a.stickerOverlay); // a sticker layer is cleared by the next tab
        a.findViewById(R.id.frames_frames).performClick();
        // Switching to the frames tab detaches the sticker layer added above.
        assertNull(a.stickerOverlay.getParent());
        assertEquals(View.VISIBLE, a.frameListLayout.getVisibility());
        thumb(a.frameListLayout, 4).performClick();
        assertEquals(4, a.selectedFrameIndex);
        // Picking from the frames row shows only that row and hides the sticker row.
        assertEquals(View.GONE, a.stickerListLayout.getVisibility());
        assertTrue(background(a.secondTabIcon, R.drawable.frames_tab_on_icon));

        a.findViewById(R.id.btn_help).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertPanelLocks(a, a.findViewById(R.id.frames_close_overlay), a.overlayLayout, a.canvasContainer, 32, 32, photo.position);
        // This editor reports a failed save with failed_template.
        assertSaves(a, a.findViewById(R.id.frames_btn_save_share), R.string.failed_template);
        assertLeaves(a, () -> a.onBackPressed());

        // Two photos for the one-photo editor fail to open.
        EditorActivity_1Grid wrong = start(EditorActivity_1Grid.class, 2, 0);
        assertTrue(ShadowToast.showedToast(wrong.getString(R.string.failed_pick_photo)));
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void twoPhotoEditor() throws Exception {
        // Two photos with frame 0.
        EditorActivity_2Grid a = start(EditorActivity_2Grid.class, 2, 0);
        // Frame 0: the first photo shows in the left half, the second in the right half.
        assertTrue(shows(a.bitmapOne, a, R.drawable.heart_icon_trnsp));
        assertTrue(shows(a.bitmapThree, a, R.drawable.heart_border));
        assertEquals(10, a.filterThumbRow.getChildCount());
        EditorActivity_2Grid.MaskedImageView first = (EditorActivity_2Grid.MaskedImageView) a.firstGridView;
        EditorActivity_2Grid.MaskedImageView second = (EditorActivity_2Grid.MaskedImageView) a.secondGridView;
        assertMoves(a.container, 16, 32, first.center, true);
        // The same drag at (16, 32) must not move the second photo, which sits in the right half.
        assertMoves(a.container, 16, 32, second.center, false);
        assertMoves(a.container, 48, 32, second.center, true);

        thumb(a.filterThumbRow, 1).performClick(); // top and bottom halves
        assertEquals(1, a.positionInGrid);
        assertTrue(shows(((BitmapDrawable) a.maskFrameOne.getMaskDrawable()).getBitmap(), a, R.drawable.id_card_mask_trnsp));
        // The pinch is within the top half, so only the first photo scales.
        twoFingers(a.container, p(24, 16), p(40, 16), p(16, 16), p(48, 16));
        assertEquals(2f, first.scale, 1e-4);
        assertEquals(1f, second.scale, 1e-4);
        // The turn is within the bottom half, so only the second photo rotates.
        twoFingers(a.container, p(24, 48), p(40, 48), p(32, 40), p(32, 56));
        assertEquals(Math.PI / 2, second.rotationAngle, 1e-4);

        a.canvasFrame.addView(a.stickerHelper);
        a.findViewById(R.id.tab_two).performClick();
        // The tab switch detaches the sticker helper, as in the one-photo editor.
        assertNull(a.stickerHelper.getParent());
        assertEquals(View.VISIBLE, a.frameThumbRow.getVisibility());
        thumb(a.frameThumbRow, 0).performClick();
        assertEquals(0, a.positionInGrid);
        assertTrue(background(a.tab2Icon, R.drawable.tab2_hover));

        // After frame 0 is restored, (16, 16) lies on the first photo.
        assertPanelLocks(a, a.findViewById(R.id.cancel_btn_layout), a.editPanel, a.container, 16, 16, first.center);
        assertSaves(a, a.findViewById(R.id.btn_save), R.string.save_failed);
        assertLeaves(a, () -> a.findViewById(R.id.btn_back).performClick());

        // Three photos for the two-photo editor fail to open.
        EditorActivity_2Grid wrong = start(EditorActivity_2Grid.class, 3, 0);
        assertTrue(ShadowToast.showedToast(wrong.getString(R.string.oops)));
        assertTrue(wrong.isFinishing());
    }

    @Test
    public void threePhotoEditor() throws Exception {
        // Three photos with frame 2.
        EditorActivity_3Grid a = start(EditorActivity_3Grid.class, 3, 2);
        assertEquals(a.getString(R.string.touch_on_one_photo_to_turn),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString());
        // Frame 2: the left half, the top right and the bottom right quarter.
        assertTrue(shows(a.mask1Bitmap, a, R.drawable.leak_pup_1_33));
        assertTrue(shows(a.frameBitmap, a, R.drawable.cf_leak_21));
        // The top toolbar offers seven layouts.
        assertEquals(7, a.topToolbar.getChildCount());
        EditorActivity_3Grid.RotatableImageView[] photos = {(EditorActivity_3Grid.RotatableImageView) a.photoView1,
                (EditorActivity_3Grid.RotatableImageView) a.photoView2, (EditorActivity_3Grid.RotatableImageView) a.photoView3};
        // There is one spot per cell of frame 2. The nested loop checks that each drag moves
        // exactly the photo under it and none of the others.
        float[][] spots = {p(16, 32), p(44, 12), p(44, 44)};
        for (int s = 0; s < 3; s++) {
            for (int i = 0; i < 3; i++) {
                assertMoves(a.contentHolder, spots[s][0], spots[s][1], photos[i].pivot, i == s);
            }
        }

        // In three rows, the middle photo, photos[1], lies under y = 32.
        thumb(a.topToolbar, 1).performClick(); // three rows
        assertEquals(1, a.selectedIndex);
        assertTrue(shows(((BitmapDrawable) a.mask3Layout.getMaskDrawable()).getBitmap(), a, R.drawable.leak_pup_1_31));
        twoFingers(a.contentHolder, p(24, 32), p(40, 32), p(16, 32), p(48, 32));
        assertEquals(2f, photos[1].scale, 1e-4);
        // The fingers close from 16 px apart to 8 px apart, halving the scale from 2 back to 1,
        // and turn from horizontal to vertical, which adds π / 2.
        twoFingers(a.contentHolder, p(24, 32), p(40, 32), p(32, 28), p(32, 36)); // closing and turning
        assertEquals(1f, photos[1].scale, 1e-4);
        assertEquals(Math.PI / 2, photos[1].rotation, 1e-4);

        a.canvasContainer.addView(a.stickerManager);
        a.findViewById(R.id.bt_drips_tab_2).performClick();
        assertNull(a.stickerManager.getParent());
        assertEquals(View.VISIBLE, a.bottomToolbar.getVisibility());
        assertTrue(background(a.tab2Icon, R.drawable.collage_tab_select));
        // In three columns, x = 28 falls in the middle column, so photos[1] is still under the
        // spot used below.
        thumb(a.bottomToolbar, 0).performClick(); // three columns
        assertEquals(0, a.selectedIndex);

        assertPanelLocks(a, a.findViewById(R.id.bt_sticker), a.stickerPanel, a.contentHolder, 28, 32, photos[1].pivot);
        assertSaves(a, a.findViewById(R.id.bt_save), R.string.failed_to_save_collage);
        assertLeaves(a, () -> a.findViewById(R.id.iv_back_arrow).performClick());

        // Two photos for the three-photo editor fail to open.
        EditorActivity_3Grid wrong = start(EditorActivity_3Grid.class, 2, 0);
        assertTrue(ShadowToast.showedToast(wrong.getString(R.string.something_went_wrong_try_reopening_the_editor)));
        assertTrue(wrong.isFinishing());
    }

    /**
     * Writes each test photo into the app cache and starts the editor with the paths under
     * "imagePathList" and the frame under "positionOfImageInGrid". It then idles 100 ms so the
     * work posted at startup runs.
     */
    private static <T extends Activity> T start(Class<T> editor, int photos, int frame) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // The files are named by index, so each start writes p0, p1 and so on over the files
            // from earlier starts.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/p" + i + ".png");
            paths.add(photo(file, 60, 40, COLORS[i % 3]));
        }
        Intent intent = new Intent().putStringArrayListExtra("imagePathList", paths).putExtra("positionOfImageInGrid", frame);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        idleFor(100);
        return activity;
    }

    private static float[] p(float x, float y) {
        return new float[]{x, y};
    }

    /**
     * Each row entry wraps its clickable thumbnail as the entry's first child.
     */
    private static View thumb(ViewGroup row, int index) {
        return ((ViewGroup) row.getChildAt(index)).getChildAt(0);
    }

    /**
     * Compares the tab's current background bitmap with the given drawable resource.
     */
    private static boolean background(View tab, int drawable) {
        return shows(((BitmapDrawable) tab.getBackground()).getBitmap(), tab.getContext(), drawable);
    }

    /** A one-finger drag from (x, y) moves the photo whose position is given, or leaves it. */
    private static void assertMoves(View canvas, float x, float y, Vector2 position, boolean moves) {
        // The start is read first because the drag changes the same Vector2 in place.
        float x0 = position.x;
        float y0 = position.y;
        drag(canvas, x, y, 10, 5);
        assertEquals(moves ? x0 + 10 : x0, position.x, 1e-4);
        assertEquals(moves ? y0 + 5 : y0, position.y, 1e-4);
    }

    /** The opened panel blocks photo touches until back closes it; the screen stays, and the panel can be opened again. */
    private static void assertPanelLocks(Activity a, View opener, View panel, View canvas, float x, float y, Vector2 position) {
        opener.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertMoves(canvas, x, y, position, false);
        // Back closes the open panel instead of leaving the editor.
        a.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(opener.isShown() && opener.isEnabled());
        assertFalse(a.isFinishing());
        // Once the panel is closed, the same drag moves the photo again.
        assertMoves(canvas, x, y, position, true);
    }

    /**
     * Save writes the square collage as a PNG, has it scanned and opens the share screen; a second tap within 2 s
     * does nothing. Where the picture can't be written, the failure message shows and nothing opens.
     */
    private static void assertSaves(Activity a, View save, int failed) throws Exception {
        // Waits 3 s first, so this tap is outside any 2 s window left from earlier taps.
        idleFor(3000);
        save.performClick();
        idleFor(100);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(PhotoType.FRAME, share.getSerializableExtra("photoType"));
        String path = share.getStringExtra("path");
        assertTrue(path.endsWith(".png"));
        // The collage is saved under Pictures/PhotoEditor.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor"),
                new File(path).getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(path);
        // 64 x 64 is the display width, so the saved collage is the full square canvas.
        assertEquals(64, saved.getWidth());
        assertEquals(64, saved.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // Only 1.1 s have passed since the save, so this second tap starts nothing.
        idleFor(1000);
        save.performClick();
        idleFor(100);
        assertNull(shadowOf(a).getNextStartedActivity());

        File folder = new File(path).getParentFile();
        new File(path).delete();
        // With a plain file where the PhotoEditor folder should be, the next save cannot write its
        // PNG.
        assertTrue(folder.delete() && folder.createNewFile()); // a file where the folder should be
        // Waits past the 2 s window, so the failing tap is actually handled.
        idleFor(2000);
        save.performClick();
        idleFor(100);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(failed), ShadowToast.getTextOfLatestToast());
        // Removes the blocking file so a later save can create the folder again.
        folder.delete();
    }

    /** Back (or the back button) releases the screen and leaves. */
    private static void assertLeaves(Activity a, Runnable back) {
        back.run();
        // Leaving empties the editor's root layout, the first child of the content view, as well
        // as finishing the activity.
        assertEquals(0, ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildCount());
        assertTrue(a.isFinishing());
    }
}
