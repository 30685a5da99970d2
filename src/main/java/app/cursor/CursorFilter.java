/*
 * A Filter that links to a search suggestions adapter and passes any new cursor in its results to
 * that adapter's changeCursor.
 */
package app.cursor;

import android.database.Cursor;
import android.widget.Filter;

import app.search.SearchSuggestionsAdapter;

public final class CursorFilter extends Filter {

    public CursorFilterClient adapter;

    /**
     * Turns a suggestion row into the text of its suggest_intent_query column. The getClass calls
     * force a NullPointerException here if the adapter or that text is null.
     */
    public final CharSequence convertResultToString(Object resultValue) {
        Cursor cursor = (Cursor) resultValue;
        this.adapter.getClass();
        if (cursor == null) {
            return null;
        }
        String query = SearchSuggestionsAdapter.getColumnString(cursor, cursor.getColumnIndex("suggest_intent_query"));
        query.getClass();
        return query;
    }

    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) this.adapter;
        if (constraint != null) {
            suggestionsAdapter.getClass();
            constraint.toString();
        }
        suggestionsAdapter.getClass();
        throw null;
    }

    public final void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
        // The adapter must be both a CursorAdapter and a SearchSuggestionsAdapter, or these casts
        // throw ClassCastException.
        Cursor cursor = ((CursorAdapter) this.adapter).cursor;
        Object results = filterResults.values;
        // Null results, or the cursor already shown, leave the adapter alone, so the current list
        // is not invalidated.
        if (results == null || results == cursor) {
            return;
        }
        ((SearchSuggestionsAdapter) this.adapter).changeCursor((Cursor) results);
    }

    public interface CursorFilterClient {
    }
}
