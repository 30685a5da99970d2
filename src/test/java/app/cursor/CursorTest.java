/*
 * Robolectric tests for SearchSuggestionsAdapter's cursor handling and its CursorFilter. The first
 * test walks counts, ids and views through cursor swaps: setting the same cursor again keeps it
 * open, a new one closes the old, null empties the adapter, and a cursor without an _id column is
 * refused. The second shows one filter reused across calls, turning a row into its word, and
 * handing published results to the adapter, which closes the cursor it replaces.
 */
package app.cursor;

import static org.junit.Assert.*;

import android.database.MatrixCursor;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;
import app.search.SearchSuggestionsAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CursorTest {

    /**
     * Row i gets _id 40 + i, and both its text and query columns hold the word.
     */
    private static MatrixCursor suggestions(String... words) {
        MatrixCursor c = new MatrixCursor(new String[]{"_id", "suggest_text_1", "suggest_intent_query"});
        for (int i = 0; i < words.length; i++) c.addRow(new Object[]{40 + i, words[i], words[i]});
        return c;
    }

    @Test
    public void countsPositionsAndSwapsCursors() {
        SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter();
        assertEquals(0, adapter.getCount());
        MatrixCursor first = suggestions("cats", "dogs");
        adapter.changeCursor(first);
        assertEquals(2, adapter.getCount());
        // Row 1 has id 41; position 5, past the end, gives 0 instead of throwing.
        assertEquals(41, adapter.getItemId(1));
        assertEquals(0, adapter.getItemId(5));
        // getItem hands back the cursor object itself.
        assertSame(first, adapter.getItem(0));
        TextView row = new TextView(RuntimeEnvironment.getApplication());
        // A recycled view is rebound in place and returned, taking row 1's word.
        assertSame(row, adapter.getView(1, row, null));
        assertEquals("dogs", row.getText().toString());
        // A position past the end throws IllegalStateException rather than giving a blank row.
        assertThrows(IllegalStateException.class, () -> adapter.getView(7, row, null));
        // With no recycled view, a row is made.
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        assertEquals("cats", ((TextView) adapter.getView(0, null, list)).getText().toString());
        assertEquals("dogs", ((TextView) adapter.getDropDownView(1, null, list)).getText().toString());

        // Setting the cursor already held must not close it.
        adapter.changeCursor(first);
        assertFalse(first.isClosed());
        MatrixCursor second = suggestions("owls");
        adapter.changeCursor(second);
        assertTrue(first.isClosed());
        assertEquals(1, adapter.getCount());
        adapter.changeCursor(null);
        assertTrue(second.isClosed());
        assertEquals(0, adapter.getCount());
        // After a null cursor no view can be made, and the same exception is thrown.
        assertThrows(IllegalStateException.class, () -> adapter.getView(0, row, null));
        MatrixCursor noIds = new MatrixCursor(new String[]{"x"});
        // A cursor lacking an _id column is rejected when set.
        assertThrows(IllegalArgumentException.class, () -> adapter.changeCursor(noIds));
        noIds.close();
    }

    @Test
    public void filterHandsResultsToTheAdapter() {
        SearchSuggestionsAdapter adapter = new SearchSuggestionsAdapter();
        MatrixCursor old = suggestions("cats");
        adapter.changeCursor(old);
        CursorFilter filter = (CursorFilter) adapter.getFilter();
        // getFilter gives the same filter on every call.
        assertSame(filter, adapter.getFilter());
        old.moveToFirst();
        // convertResultToString reads the current row, so the cursor is first moved onto row 0.
        assertEquals("cats", filter.convertResultToString(old));

        MatrixCursor fresh = suggestions("cat food", "catnip");
        Worker.publish(filter, fresh);
        // The published cursor replaces the adapter's and the old one is closed.
        assertSame(fresh, adapter.cursor);
        assertTrue(old.isClosed());
        assertEquals(2, adapter.getCount());
        fresh.close();
    }

    /** Publishes results as Filter's worker does (FilterResults is visible only to Filter subclasses). */
    private static final class Worker extends Filter {
        /**
         * Wraps values in FilterResults and passes them with constraint "cat" straight to
         * publishResults, skipping performFiltering.
         */
        static void publish(CursorFilter filter, Object values) {
            FilterResults results = new FilterResults();
            results.values = values;
            filter.publishResults("cat", results);
        }

        /**
         * Never called; these overrides exist only because Filter is abstract.
         */
        @Override protected FilterResults performFiltering(CharSequence constraint) { return null; }

        @Override protected void publishResults(CharSequence constraint, FilterResults results) { }
    }
}
