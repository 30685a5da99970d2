/*
 * Robolectric tests of three small rules behind the frame screens. The first checks how
 * SectionGridAdapter lays out a wrapped adapter: each header takes a full row, the last row of a
 * section is padded with empty cells, and only real items can be clicked. The second checks that
 * Vector2.angleBetween goes the short way round. The third feeds a TouchTracker with events sent
 * through a View to check pointer counts and movement deltas. The private cells helper turns the
 * whole adapter into one string, so a single assertion can check a layout.
 */
package minebex.photomaker.piccollage6.frames;

import static minebex.photomaker.piccollage6.frames.FramesTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import imaging.TouchTracker;
import imaging.Vector2;
import minebex.photomaker.piccollage6.frames.stickygridheader.ui.PinnedSectionGridView;
import sectiongrid.SectionGridAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FrameRulesTest {

    @Test
    public void sectionsStartRowsAndOnlyItemsAreClickable() {
        Context context = RuntimeEnvironment.getApplication();
        // Five wrapped items; their adapter ids 0 to 4 are what the enabled cells print.
        ArrayAdapter<String> wrapped = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        SectionGridAdapter adapter = new SectionGridAdapter();
        // The sections are given out of order, B at wrapped position 2 before A at 0, but the
        // expected layout lists A first.
        adapter.sections = new SectionGridAdapter.SectionItem[]{
                new SectionGridAdapter.SectionItem(2, "B"), new SectionGridAdapter.SectionItem(0, "A")};
        adapter.sectionPositions = new SparseArray<>();
        adapter.valid = true;
        adapter.inflater = LayoutInflater.from(context);
        adapter.wrappedAdapter = wrapped;
        // Without this observer, clearing the wrapped adapter would not reach the sectioned
        // adapter, and the final count check would fail.
        wrapped.registerDataSetObserver(adapter.new DataObserver());
        PinnedSectionGridView grid = (PinnedSectionGridView) LayoutInflater.from(context)
                .inflate(R.layout.activity_grid_selection, null).findViewById(R.id.grid_view);
        adapter.numColumns = grid.getNumColumns(); // the layout's 3, before any measure
        adapter.rebuildSections();

        // H _ _ a b _ | H _ _ c d e: ids are the wrapped ids, headers and empty cells cannot be clicked
        assertEquals("A _ _ 0 1 _ B _ _ 2 3 4 ", cells(adapter));
        // With 3 columns, A fills row 0 (cells 0 to 2), items 0 and 1 sit at 3 and 4, cell 5 is
        // padding, so header B lands at 6.
        assertEquals(6, ((SectionGridAdapter.SectionItem) adapter.getItem(6)).sectionedPosition);
        assertFalse(adapter.areAllItemsEnabled());

        adapter.numColumns = -1; // not known: one column
        adapter.rebuildSections();
        // With one column no padding is needed, so headers and items simply alternate in order.
        assertEquals("A 0 1 B 2 3 4 ", cells(adapter));

        wrapped.clear();
        assertEquals(0, adapter.getCount());
    }

    /**
     * Enabled cells print their wrapped id; a disabled cell must report a negative id and prints
     * its section title, or "_" for padding.
     */
    private static String cells(SectionGridAdapter adapter) {
        StringBuilder out = new StringBuilder();
        for (int p = 0; p < adapter.getCount(); p++) {
            Object item = adapter.getItem(p);
            if (adapter.isEnabled(p)) {
                out.append(adapter.getItemId(p));
            } else {
                assertTrue(adapter.getItemId(p) < 0);
                out.append(item instanceof SectionGridAdapter.SectionItem ? ((SectionGridAdapter.SectionItem) item).title : "_");
            }
            out.append(' ');
        }
        return out.toString();
    }

    @Test
    public void anglesAcrossTheHalfTurnLineTakeTheShortWayRound() {
        // The first vector points just past the half-turn line and the second straight along
        // negative y; a quarter turn is expected within 0.001.
        assertEquals(Math.PI / 2, Vector2.angleBetween(new Vector2(-1, -0.0001f), new Vector2(0, -1)), 1e-3);
    }

    @Test
    public void fingersGoingDownOrUpMakeNoJump() {
        View view = new View(RuntimeEnvironment.getApplication());
        TouchTracker tracker = new TouchTracker();
        view.setOnTouchListener((v, e) -> {
            tracker.update(e);
            return true;
        });
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 15, 12);
        assertEquals(1, tracker.getPointerCount());
        // The move from (10, 10) to (15, 12) gives a delta of 15 - 10 = 5 and 12 - 10 = 2.
        assertEquals(5, tracker.getMoveDelta().x, 0);
        assertEquals(2, tracker.getMoveDelta().y, 0);

        // A second finger is added at (55, 42); the delta must stay zero, so gaining a pointer is
        // not read as movement.
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 15, 12, 55, 42);
        assertEquals(2, tracker.getPointerCount());
        assertEquals(0, tracker.getMoveDelta().length(), 0);
        touch(view, MotionEvent.ACTION_MOVE, 15, 12, 65, 42);
        // The previous vector is taken before this move: (55 - 15, 42 - 12) = (40, 30), not the
        // new (50, 30).
        assertEquals(40, tracker.getPreviousVector().x, 0); // from the first finger to the second
        assertEquals(30, tracker.getPreviousVector().y, 0);

        // The first finger lifts: the second one now leads, and does not jump.
        touch(view, MotionEvent.ACTION_POINTER_UP, 15, 12, 65, 42);
        assertEquals(1, tracker.getPointerCount());
        // Once the first finger lifts, the remaining finger at x 65 becomes point 0.
        assertEquals(65, tracker.currentPoints[0].x, 0);
        assertEquals(0, tracker.getMoveDelta().length(), 0);
        touch(view, MotionEvent.ACTION_UP, 65, 42);
        assertEquals(0, tracker.getPointerCount());
    }
}
