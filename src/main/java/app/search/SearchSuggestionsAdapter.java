package app.search;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cursor.CursorAdapter;

/**
 * Adapter over a search-suggestions cursor; each row is a TextView showing "suggest_text_1".
 */
public class SearchSuggestionsAdapter extends CursorAdapter {

    /**
     * The string in the column at the cursor's row; -1 (no such column) gives null.
     */
    public static String getColumnString(Cursor cursor, int columnIndex) {
        return columnIndex == -1 ? null : cursor.getString(columnIndex);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new TextView(context);
    }

    @Override
    public void bindView(View view, Cursor cursor) {
        ((TextView) view).setText(getColumnString(cursor, cursor.getColumnIndex("suggest_text_1")));
    }
}
