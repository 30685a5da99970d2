/*
 * Opens the frame list screen and walks its sectioned grid of frames. The grid shows 27 frames
 * under three headers. Tapping a frame must start SelectImagesActivity with the section's photo
 * count and the frame's index inside its section. Tapping a header must start nothing. The test
 * scrolls each section to the top before tapping, because tapItem can only reach cells that are on
 * screen, and it finishes by checking that back closes the activity.
 */
package minebex.photomaker.piccollage6.frames;

import static minebex.photomaker.piccollage6.frames.FramesTestSupport.idleFor;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.shows;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import minebex.photomaker.piccollage6.frames.stickygridheader.ui.PinnedSectionGridView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FrameSelectionListActivityTest {

    @Before
    public void setUp() {
        // AsyncTask work runs inline, so thumbnails are loaded by the time the main looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void framesUnderThreeHeadersOpenThePickerWithCountAndIndex() {
        FrameSelectionListActivity activity = Robolectric.buildActivity(FrameSelectionListActivity.class,
                new Intent()).setup().get();
        idleFor(100);
        PinnedSectionGridView grid = activity.findViewById(R.id.grid_view);
        ListAdapter adapter = grid.getAdapter();

        int frames = 0;
        StringBuilder headers = new StringBuilder();
        // Enabled cells are frames; a disabled cell with an item is a header, and padding cells
        // have no item.
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.isEnabled(p)) {
                frames++;
            } else if (adapter.getItem(p) != null) {
                TextView title = adapter.getView(p, null, grid).findViewById(R.id.grid_section_title);
                headers.append(title.getText()).append('@').append(p).append(' ');
            }
        }
        // With 3 columns: header 1 at 0, frames 3 to 12, padding 13 and 14; header 2 at 15, frames
        // 18 to 27, padding 28 and 29; header 3 at 30.
        assertEquals(27, frames);
        // 3 columns: each header takes a row; sections of 10, 10 and 7 frames.
        assertEquals("1@0 2@15 3@30 ", headers.toString());

        // The header spans the grid's width and the first frames show their thumbnails.
        assertEquals(grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight(), grid.getChildAt(0).getWidth());
        // Child 3 is the first frame cell, just after the header row, and it must show drawable
        // f1.
        ImageView thumb = grid.getChildAt(3).findViewById(R.id.profileImg);
        assertTrue(shows(((BitmapDrawable) thumb.getDrawable()).getBitmap(), activity, R.drawable.f1));

        tapItem(grid, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 7 is the fifth frame of section 1, so the expected index is 7 - 3 = 4 and the
        // count is 1.
        tapItem(grid, 3 + 4);
        assertPicker(shadowOf(activity).getNextStartedActivity(), 1, 4);

        // Scrolling by the header's top brings section 2 to the top, so its cells become children
        // that tapItem can reach.
        grid.scrollListBy(grid.getChildAt(15).getTop()); // scroll section 2 to the top
        idleFor(100);
        // Position 27 is 9 cells past section 2's first frame at 18, so the expected index is 9
        // and the count is 2.
        tapItem(grid, 18 + 9);
        assertPicker(shadowOf(activity).getNextStartedActivity(), 2, 9);

        // Children are indexed from the first visible position, so header 30 is found by
        // subtracting it.
        grid.scrollListBy(grid.getChildAt(30 - grid.getFirstVisiblePosition()).getTop());
        idleFor(100);
        // Position 39 is 6 past section 3's first frame at 33.
        tapItem(grid, 33 + 6);
        assertPicker(shadowOf(activity).getNextStartedActivity(), 3, 6);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The -1 defaults make a missing extra fail the comparison instead of passing by chance.
     */
    private static void assertPicker(Intent intent, int count, int index) {
        assertEquals(SelectImagesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(count, intent.getIntExtra("NoOfSelectdImage", -1));
        assertEquals(index, intent.getIntExtra("positionOfImageInGrid", -1));
    }
}
