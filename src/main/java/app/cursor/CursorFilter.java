package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

import app.search.SearchSuggestionsAdapter;

/**
 * Filter whose adapter is expected to be a SearchSuggestionsAdapter; the casts throw otherwise.
 */
public final class CursorFilter extends Filter {

    public CursorFilterClient adapter;

    /**
     * Converts a result to its "suggest_intent_query" column; a null cursor gives null.
     */
    public final CharSequence convertResultToString(Object obj) {
        String d;
        Cursor cursor = (Cursor) obj;
        this.adapter.getClass();
        if (cursor == null) {
            return null;
        }
        d = SearchSuggestionsAdapter.getColumnString(cursor, cursor.getColumnIndex("suggest_intent_query"));
        // Throws NullPointerException if the column value is null.
        d.getClass();
        return d;
    }

    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) this.adapter;
        if (charSequence != null) {
            suggestionsAdapter.getClass();
            charSequence.toString();
        }
        suggestionsAdapter.getClass();
        throw null;
    }

    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorFilterClient cursorFilterClient = this.adapter;
        Cursor cursor = ((CursorAdapter) cursorFilterClient).cursor;
        Object obj = filterResults.values;
        // Null results or the same cursor leave the adapter unchanged; otherwise the cursor is
        // swapped through changeCursor.
        if (obj == null || obj == cursor) {
            return;
        }
        Cursor cursor2 = (Cursor) obj;
        ((SearchSuggestionsAdapter) cursorFilterClient).changeCursor(cursor2);
    }

    public interface CursorFilterClient {
    }
}
