/*
 * Drives the collage screen with two 60x40 photos. start() writes the photos to the cache folder,
 * opens the activity with their paths as the picker does, and idles the looper. Tests open each
 * tool panel (layout, ratio, background, sticker, text, save) and check that it shows and hides
 * the main tools, that done keeps the choice in the activity's fields, that close puts the view
 * back to those fields, and that saving waits for storage permission.
 */
package minebex.photomaker.piccollage6.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.puzzle.PuzzleView;
import model.PhotoType;
import modes.PuzzleMode;
import permissionsetup.PermissionConfig;

@RunWith(RobolectricTestRunner.class)
public class PuzzleViewActivityTest {
    /** The puzzle screen as the picker opens it, with two photos. */
    private PuzzleViewActivity start() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Unique temp names keep the two photos in separate files.
            File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            // Writes an all-black RGB PNG with the JDK's ImageIO.
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file);
            paths.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleViewActivity.class).putStringArrayListExtra("paths", paths);
        PuzzleViewActivity activity = Robolectric.buildActivity(PuzzleViewActivity.class, intent).setup().get();
        // Runs the layout and photo loading posted during startup.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void click(PuzzleViewActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void clickItem(ViewGroup list, int i) {
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(i).performClick();
    }

    @Test
    public void showsThePhotosInTheCellsOfALayoutWithThePanelsHidden() throws Exception {
        PuzzleViewActivity activity = start();
        for (View panel : new View[]{activity.layoutPanel, activity.stickerLayout, activity.textLayout,
                activity.backgroundLayout, activity.ratioLayout, activity.piecesLayout}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
        PuzzleView view = activity.puzzleView;
        assertEquals(2, view.getPuzzlePieces().size());
        // The first piece holds its photo at the original 60 px width.
        assertEquals(60, ((BitmapDrawable) view.getPuzzlePieces().get(0).drawable).getBitmap().getWidth());
        assertEquals(new RectF(0, 0, view.getWidth() / 2f, view.getHeight()), view.getCell(0));
        // The two cells split the view into left and right halves; for a width of 1000 they are
        // [0, 500] and [500, 1000].
        assertEquals(new RectF(view.getWidth() / 2f, 0, view.getWidth(), view.getHeight()), view.getCell(1));
        assertTrue(view.getWidth() > 0);
        // The background starts as plain white.
        assertEquals(Color.WHITE, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void layoutDoneKeepsTheLayoutAndCloseGoesBackToIt() throws Exception {
        PuzzleViewActivity activity = start();
        PuzzleView view = activity.puzzleView;
        click(activity, R.id.tool_layout);
        assertEquals(View.VISIBLE, activity.layoutPanel.getVisibility());
        assertEquals(View.GONE, activity.mainToolsLayout.getVisibility());
        LinearLayout layouts = activity.findViewById(R.id.puzzle_layout_list);
        layouts.getChildAt(2).performClick();
        activity.paddingBar.setProgress(10);
        activity.cornerBar.setProgress(5);
        click(activity, R.id.puzzle_layout_done);
        assertEquals(View.GONE, activity.layoutPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());
        // The third layout in the list is named "Column".
        assertEquals("Column", activity.puzzleLayout.name);
        // Padding is stored in pixels: progress 10 at density 2 would become 20.
        assertEquals(10 * activity.getResources().getDisplayMetrics().density, activity.piecePadding, 0.01);
        assertEquals(view.getPieceRadian(), activity.pieceRadian, 0);
        // Done leaves no tool mode active.
        assertEquals(PuzzleMode.NONE, activity.currentMode);

        click(activity, R.id.tool_layout);
        layouts.getChildAt(0).performClick();
        activity.paddingBar.setProgress(0);
        click(activity, R.id.puzzle_layout_close);
        assertSame(activity.puzzleLayout, view.getPuzzleLayout());
        // Close discards the unsaved layout and zero padding; the view returns to the values done
        // recorded.
        assertEquals(activity.piecePadding, view.getPiecePadding(), 0);
        assertEquals(View.GONE, activity.layoutPanel.getVisibility());

        click(activity, R.id.tool_ratio);
        ((LinearLayout) activity.findViewById(R.id.puzzle_ratio_list)).getChildAt(2).performClick();
        click(activity, R.id.puzzle_ratio_done);
        // Idles the looper so the new ratio's relayout has run before sizes are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, activity.ratioLayout.getVisibility());
        // The third ratio gives width over height of 16/9, within 0.02.
        assertEquals(16f / 9, (float) view.getWidth() / view.getHeight(), 0.02);
    }

    @Test
    public void backgroundTabsListTheirChoicesAndDoneRecordsTheBackground() throws Exception {
        PuzzleViewActivity activity = start();
        PuzzleView view = activity.puzzleView;
        click(activity, R.id.tool_background);
        assertEquals(View.VISIBLE, activity.colorList.getVisibility());
        clickItem(activity.colorList, 1);
        click(activity, R.id.puzzle_background_done);
        assertTrue(activity.backgroundItem.isColor);
        // The second colour swatch is black.
        assertEquals(Color.BLACK, activity.backgroundItem.color);

        // A photo of the puzzle as background is blurred, with the loading indicator meanwhile.
        click(activity, R.id.tool_background);
        click(activity, R.id.tab_pieces);
        assertEquals(View.GONE, activity.colorList.getVisibility());
        // The pieces tab lists one entry per photo, two here.
        assertEquals(2, activity.pieceList.getAdapter().getItemCount());
        clickItem(activity.pieceList, 0);
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        // The blur finishes off the main thread, so this polls up to 300 times at 10 ms (3 s),
        // idling the looper until the loading view hides.
        for (int i = 0; i < 300 && activity.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(view.getBackground() instanceof BitmapDrawable);
        click(activity, R.id.puzzle_background_done);
        assertTrue(activity.backgroundItem.isBlur);
        // Done records the blur together with the exact drawable now shown.
        assertSame(view.getBackground(), activity.backgroundItem.drawable);

        // Each drawable tab shows its own list; a gradient chosen then cancelled goes back.
        click(activity, R.id.tool_background);
        int[] tabs = {R.id.tab_gradient, R.id.tab_blur, R.id.tab_pattern, R.id.tab_image};
        int[] counts = {3, 2, 2, 2};
        for (int i = 0; i < tabs.length; i++) {
            click(activity, tabs[i]);
            assertEquals(View.VISIBLE, activity.gradientList.getVisibility());
            assertEquals(View.GONE, activity.pieceList.getVisibility());
            // All four drawable tabs share the gradient list and hide the pieces list; they hold
            // 3, 2, 2 and 2 items.
            assertEquals(counts[i], activity.gradientList.getAdapter().getItemCount());
        }
        click(activity, R.id.tab_gradient);
        clickItem(activity.gradientList, 0);
        assertTrue(view.getBackground() instanceof GradientDrawable);
        // After a gradient is chosen the view reports background resource mode 1.
        assertEquals(1, view.getBackgroundResourceMode());
        click(activity, R.id.puzzle_background_close);
        // Close restores the background that done recorded, the blurred photo.
        assertSame(activity.backgroundItem.drawable, view.getBackground());

        click(activity, R.id.tab_color);
        assertEquals(View.VISIBLE, activity.colorList.getVisibility());
        // The colour tab swaps the lists back.
        assertEquals(View.GONE, activity.gradientList.getVisibility());
    }

    @Test
    public void placesStickersAndAddsTextFromTheEditor() throws Exception {
        PuzzleViewActivity activity = start();
        PuzzleView view = activity.puzzleView;
        click(activity, R.id.tool_sticker);
        ((LinearLayout) activity.stickerListLayout).getChildAt(0).performClick();
        assertEquals(1, view.getStickers().size());
        // Placing a sticker shows its opacity bar.
        assertEquals(View.VISIBLE, activity.stickerAlphaLayout.getVisibility());
        click(activity, R.id.puzzle_sticker_done);
        // Done clears the sticker being handled and hides the sticker panel.
        assertNull(view.getHandlingSticker());
        assertEquals(View.GONE, activity.stickerLayout.getVisibility());

        // Empty text closes the text tool only while no sticker exists.
        view.getStickers().clear();
        click(activity, R.id.tool_text);
        // Here the text tool opens its input dialog directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pe_icon_done_tab).performClick();
        assertEquals(View.GONE, activity.textLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainToolsLayout.getVisibility());

        click(activity, R.id.tool_text);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pe_add_text_edit_dialog_input)).setText("Hello");
        dialog.findViewById(R.id.pe_icon_done_tab).performClick();
        // "Hello" adds one sticker, and the text panel stays open until its own done.
        assertEquals(1, view.getStickers().size());
        assertEquals(View.VISIBLE, activity.textLayout.getVisibility());
        click(activity, R.id.puzzle_text_done);
        assertEquals(View.GONE, activity.textLayout.getVisibility());
    }

    @Test
    public void savesTheCollageOnceStorageIsGranted() throws Exception {
        PuzzleViewActivity activity = start();
        String permission = PermissionConfig.storagePermission();
        click(activity, R.id.puzzle_save);
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request is the only activity started; nothing is saved yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Read without idling the looper, so the save and the launch happen inside
        // onRequestPermissionsResult.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveAndShareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PhotoType.PUZZLE, started.getSerializableExtra("photoType"));
        File saved = new File(started.getStringExtra("path"));
        assertEquals("PhotoEditor", saved.getParentFile().getName());
        // The saved image has the collage view's width.
        assertEquals(activity.puzzleView.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());

        // Once granted, Save writes at once.
        click(activity, R.id.puzzle_save);
        // With permission held, Save goes straight to the share screen.
        assertEquals(SaveAndShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
