/*
 * Adapts a database Cursor to an Android list adapter: subclasses build and fill row views through
 * newView and bindView, while this class moves the one shared cursor to the row before each call.
 * changeCursor swaps the cursor, finds its _id column and sets dataValid, and that flag gates
 * getCount, getItem, getItemId and both view methods. getFilter lazily creates one CursorFilter
 * bound to this adapter, and that filter passes its results back through changeCursor.
 */
package app.cursor;

import app.text.Strings;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

public abstract class CursorAdapter extends BaseAdapter implements Filterable, CursorFilter.CursorFilterClient {
    /**
     * True only while changeCursor has installed a non-null cursor; while false, the read methods
     * return 0 or null, or throw.
     */
    public boolean dataValid;
    public int idColumn;
    public Cursor cursor;
    public CursorFilter filter;

    public abstract void bindView(View view, Cursor cursor);

    public abstract View newView(Context context, Cursor cursor, ViewGroup parent);

    /**
     * Installs a new cursor and then closes the previous one. Passing the current cursor again
     * changes nothing and closes nothing. A cursor without an _id column makes
     * getColumnIndexOrThrow throw IllegalArgumentException.
     */
    public void changeCursor(Cursor cursor) {
        Cursor old = this.cursor;
        if (cursor == old) {
            old = null;
        } else {
            this.cursor = cursor;
            if (cursor != null) {
                this.idColumn = cursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                notifyDataSetChanged();
            } else {
                // -1 marks that there is no id column; getItemId never reads it, because dataValid
                // is false here.
                this.idColumn = -1;
                this.dataValid = false;
                notifyDataSetInvalidated();
            }
        }
        if (old != null) {
            old.close();
        }
    }

    public final int getCount() {
        if (this.dataValid) {
            if (this.cursor != null) {
                return this.cursor.getCount();
            }
        }
        return 0;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (!this.dataValid) {
            return null;
        }
        // Unlike getView, this ignores whether the move succeeded; a given convertView is reused
        // as it is and only rebound.
        this.cursor.moveToPosition(position);
        if (convertView == null) {
            convertView = newView(parent.getContext(), this.cursor, parent);
        }
        bindView(convertView, this.cursor);
        return convertView;
    }

    /**
     * Creates the filter on first use and returns the same instance on later calls.
     */
    public final Filter getFilter() {
        if (this.filter == null) {
            CursorFilter cursorFilter = new CursorFilter();
            cursorFilter.adapter = this;
            this.filter = cursorFilter;
        }
        return this.filter;
    }

    /**
     * Returns the shared cursor moved to the row, not a copy, so a later move changes what callers
     * read.
     */
    public final Object getItem(int position) {
        if (this.dataValid) {
            if (this.cursor != null) {
                this.cursor.moveToPosition(position);
                return this.cursor;
            }
        }
        return null;
    }

    /**
     * Returns 0 while the data is invalid or when the cursor cannot reach the row.
     */
    public final long getItemId(int position) {
        if (this.dataValid) {
            if (this.cursor != null && this.cursor.moveToPosition(position)) {
                return this.cursor.getLong(this.idColumn);
            }
        }
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (!this.dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // newView and bindView read the cursor's current row, so the move must succeed before
        // either is called.
        if (this.cursor.moveToPosition(position)) {
            if (convertView == null) {
                convertView = newView(parent.getContext(), this.cursor, parent);
            }
            bindView(convertView, this.cursor);
            return convertView;
        } else {
            throw new IllegalStateException(Strings.concat("couldn't move cursor to position ", position));
        }
    }
}
