/*
 * Drives the photo editor activity under Robolectric with legacy graphics. Before each test a
 * 200x100 PNG is written to a temporary folder and the editor is opened on its file URI. Tests
 * then click tools, move seek bars and inject strokes, and check panel visibility, the GL view's
 * bitmap and settings, and the paints drawn. strokes() reads drawn paths back from the shadow
 * canvas, and swipe() sends a three-event gesture.
 */
package minebex.photomaker.piccollage6.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import brushes.MagicBrushAdapter;
import gl.GLImageView;
import minebex.photomaker.piccollage6.R;
import model.PhotoType;
import sticker.AddStickerCommand;
import sticker.BaseSticker;
import sticker.DrawableSticker;
import permissionsetup.PermissionConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class EditImageActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * A fresh activity for each test, set by openEditor.
     */
    private EditImageActivity activity;

    /** Opens the editor on a 200x100 photo, by its URI as the home screen does. */
    @Before
    public void openEditor() throws Exception {
        // The 2:1 size is what the fitted view and the saved file are later compared against.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        File file = temp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("path", Uri.fromFile(file).toString());
        activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        // Runs pending and delayed UI work so the photo is loaded and laid out before any test
        // touches it.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    @Test
    public void photoShowsFittedToTheEditorWithPanelsHidden() {
        View view = activity.photoEditorView;
        assertEquals(View.VISIBLE, view.getVisibility());
        // The view takes the photo's 2:1 shape, within 0.02.
        assertEquals(2.0, view.getWidth() / (double) view.getHeight(), 0.02);
        assertEquals(200, gl().getBitmap().getWidth());
        assertEquals(100, gl().getBitmap().getHeight());
        for (View panel : new View[]{activity.firstSlidingPanel, activity.secondSlidingPanel, activity.thirdSlidingPanel,
                activity.fourthSlidingPanel, activity.fifthSlidingPanel, activity.sixthSlidingPanel,
                activity.findViewById(R.id.edit_loading)}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void filterBarsSetTheIntensityAndTheAdjustBarTheOptionsValue() {
        click(R.id.tool_filter);
        ((SeekBar) activity.findViewById(R.id.filter_intensity)).setProgress(40);
        // Filter bar progress 40 gives intensity 0.4.
        assertEquals(0.4f, gl().filterIntensity, 1e-6f);
        // Cancel leaves the filter tool so the adjust tool can be opened.
        click(R.id.edit_cancel);
        click(R.id.tool_adjust);
        ((SeekBar) activity.findViewById(R.id.adjust_intensity)).setProgress(70);
        // The adjust intensity bar writes the same filterIntensity field: 70 gives 0.7.
        assertEquals(0.7f, gl().filterIntensity, 1e-6f);
        // Picking the second adjust option makes the value bar edit adjustValues index 1.
        item(R.id.adjust_list, 1).performClick();
        bar(R.id.adjust_value).setProgress(100);
        // Adjust values are applied on the main looper, so it is idled before they are read.
        ShadowLooper.idleMainLooper();
        assertEquals(3.0f, gl().imageHandler.adjustValues.get(1), 1e-6f);
        bar(R.id.adjust_value).setProgress(0);
        ShadowLooper.idleMainLooper();
        // For option 1, progress 100 gives 3.0 and progress 0 gives 0.1.
        assertEquals(0.1f, gl().imageHandler.adjustValues.get(1), 1e-6f);
    }

    @Test
    public void adjustEventsPastTheQueueLimitAreDropped() {
        // Four changes (10, 20, 30, 40) are made without letting the looper run.
        for (int progress = 10; progress <= 40; progress += 10) {
            bar(R.id.adjust_value).setProgress(progress);
        }
        // Before the looper runs, remainingEvents has fallen to 0; running it brings it back to 3.
        assertEquals(0, gl().remainingEvents);
        ShadowLooper.idleMainLooper();
        assertEquals(3, gl().remainingEvents);
        // Option 0 ends at -0.2; settings past the queue limit did not reach it.
        assertEquals(-0.2f, gl().imageHandler.adjustValues.get(0), 1e-6f);
    }

    @Test
    public void brushPaintsInTheChosenColourAndSizeTheEraserClearsAndApplyKeeps() {
        click(R.id.tool_draw);
        // The draw tool opens with brush size 20 and the brush tab in the selected-tab colour.
        assertEquals(20, activity.brushSizeSeekBar.getProgress());
        assertEquals(activity.getColor(R.color.editor_tab_text_selected), activity.brushTextView.getCurrentTextColor());
        // Picks the third swatch before the first stroke, which comes out red with width 30 at bar
        // progress 20.
        item(R.id.brush_colors, 2).performClick();
        swipe(80);
        activity.eraserImageView.performClick();
        assertEquals(View.VISIBLE, activity.eraserSizeSeekBar.getVisibility());
        assertEquals(20, activity.eraserSizeSeekBar.getProgress());
        // This eraser stroke is width 20 and carries a PorterDuff transfer mode.
        swipe(70);
        // Back on the brush tab the first colour is highlighted and painted with.
        activity.brushTextView.performClick();
        swipe(40);
        List<Paint> strokes = strokes();
        // One path per swipe, in order: red brush, eraser, black brush.
        assertEquals(3, strokes.size());
        assertStroke(strokes.get(0), Color.RED, 30);
        assertEquals(20, strokes.get(1).getStrokeWidth(), 0);
        assertTrue(strokes.get(1).getXfermode() instanceof PorterDuffXfermode);
        assertStroke(strokes.get(2), Color.BLACK, 30);

        // Apply draws the strokes into the photo and leaves the tool.
        click(R.id.edit_apply);
        assertEquals(View.VISIBLE, activity.mainPanel.getVisibility());
        // Apply clears the pending strokes and hands the main panel back.
        assertTrue(strokes().isEmpty());
        assertEquals(200, gl().getBitmap().getWidth());
        // The shadow bitmap's description records the path drawn into it, starting with a move to
        // (20, 40).
        assertTrue(shadowOf(gl().getBitmap()).getDescription().contains("Path [Point(20.0,40.0,MOVE_TO)"));
    }

    @Test
    public void magicTabPaintsWithTheFirstMagicBrushAndCancelDropsTheStrokes() {
        click(R.id.tool_draw);
        activity.magicBrushTextView.performClick();
        assertEquals(View.VISIBLE, activity.magicBrushRecyclerView.getVisibility());
        // The magic tab opens with its first brush selected.
        assertEquals(0, ((MagicBrushAdapter) activity.magicBrushRecyclerView.getAdapter()).selectedPosition);
        swipe(80);
        // Magic strokes paint through a bitmap shader rather than a plain colour.
        assertTrue(strokes().get(0).getShader() instanceof BitmapShader);
        click(R.id.edit_cancel);
        // Cancel discards the strokes and hides the draw panel.
        assertTrue(strokes().isEmpty());
        assertEquals(View.GONE, activity.thirdSlidingPanel.getVisibility());
    }

    @Test
    public void stickerPageTapPlacesStickerAndOpacityBarFadesIt() {
        click(R.id.tool_sticker);
        assertEquals(View.VISIBLE, activity.secondaryPanel.getVisibility());
        ViewPager pager = activity.findViewById(R.id.sticker_pager);
        // The sticker pager has 13 pages; the last one is used.
        assertEquals(13, pager.getAdapter().getCount());
        pager.setCurrentItem(12);
        // Tapping the first sticker on that page adds it to the editor view.
        item(R.id.sticker_list, 0).performClick();
        BaseSticker sticker = activity.photoEditorView.getStickers().get(0);
        float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        // Maps the sticker's own centre through its matrix into view coordinates; it must land
        // within 1 px of the view's centre.
        sticker.matrix.mapPoints(centre);
        assertEquals(activity.photoEditorView.getWidth() / 2f, centre[0], 1);
        assertEquals(activity.photoEditorView.getHeight() / 2f, centre[1], 1);
        bar(R.id.sticker_opacity).setProgress(0);
        // Draws once before the check, so the alpha is read after the view has rendered the
        // sticker at opacity 0.
        activity.photoEditorView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, ((DrawableSticker) sticker).drawable.getAlpha());
    }

    @Test
    public void textDoneAddsTextStickerAndEmptyDoneLeavesTheTool() {
        click(R.id.tool_text);
        click(R.id.add_text);
        // Done with empty text returns to the main panel and leaves the text panel hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.pe_icon_done_tab).performClick();
        assertEquals(View.VISIBLE, activity.mainPanel.getVisibility());
        assertEquals(View.GONE, activity.fifthSlidingPanel.getVisibility());

        click(R.id.tool_text);
        click(R.id.add_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pe_add_text_edit_dialog_input)).setText("Hi");
        dialog.findViewById(R.id.pe_icon_done_tab).performClick();
        // With text, done puts an AddStickerCommand into the sticker list and keeps the text panel
        // open.
        assertTrue(activity.photoEditorView.getStickers().get(0) instanceof AddStickerCommand);
        assertEquals(View.VISIBLE, activity.fifthSlidingPanel.getVisibility());
    }

    @Test
    public void saveAsksForStorageThenWritesThePictureAndOpensTheShareScreen() throws Exception {
        // Runs async tasks inline, so saving finishes inside the looper idles below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String permission = PermissionConfig.storagePermission();
        click(R.id.edit_save);
        // The first save only requests storage permission; nothing is written yet.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(savedFolder().exists());
        // Takes the permission request, which is recorded as a started activity, so the next read
        // yields the share screen.
        shadowOf(activity).getNextStartedActivity();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // Request code 1 is the storage request.
        activity.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertSaved(shadowOf(activity).getNextStartedActivity());

        // Once permission is held, Save writes without asking again.
        click(R.id.edit_save);
        ShadowLooper.idleMainLooper();
        assertSaved(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The share screen must get an EDIT-type photo saved in Pictures/PhotoEditor at the photo's
     * own 200x100 size, not the view's size.
     */
    private void assertSaved(Intent intent) throws Exception {
        assertEquals(SaveAndShareActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PhotoType.EDIT, intent.getSerializableExtra("photoType"));
        File file = new File(intent.getStringExtra("path"));
        assertEquals(savedFolder(), file.getParentFile());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(file)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, saved.getWidth());
        assertEquals(100, saved.getHeight());
    }

    private static File savedFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private SeekBar bar(int id) {
        return activity.findViewById(id);
    }

    private View item(int listId, int position) {
        // Needs the list already laid out, so that a holder exists for that position.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private GLImageView gl() {
        return activity.photoEditorView.getGLSurfaceView();
    }

    /** A finger stroke across the photo at height y. */
    private void swipe(float y) {
        // All three events share down time t, with event times t, t+1 and t+2.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {20, 150, 280};
        for (int i = 0; i < 3; i++) {
            activity.photoEditorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], xs[i], y, 0));
        }
    }

    /** The paints of the strokes the photo area draws. */
    private List<Paint> strokes() {
        View view = activity.photoEditorView;
        // Draws the whole view onto a fresh canvas of its size; the shadow canvas records the
        // paint of each path in drawing order.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<Paint> paints = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getPathPaintHistoryCount(); i++) {
            paints.add(shadowOf(canvas).getDrawnPathPaint(i));
        }
        return paints;
    }

    private static void assertStroke(Paint paint, int color, float width) {
        assertEquals(color, paint.getColor());
        assertEquals(width, paint.getStrokeWidth(), 0);
    }
}
