/*
 * Acts as an in-memory content provider for images. insert copies the given values, assigns a
 * 1-based id and a default date, and query returns the stored rows as a matrix cursor, newest
 * first when asked and narrowed to one row when the URI ends in an id. The selection arguments are
 * not applied, and delete and update change nothing and report zero rows.
 */
package minebex.photomaker.piccollage6;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Comparator;

/** Stands in for the system media store in tests: images rows kept in memory (no SQLite). */
public class FakeMediaStore extends ContentProvider {
    /**
     * Rows stay in insertion order, and a row's id is its index plus one.
     */
    private final ArrayList<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the caller's values so later changes to them do not reach the stored row.
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        if (!row.containsKey(MediaStore.Images.ImageColumns.DATE_ADDED)) {
            // Without a date the id doubles as date_added, so later inserts count as newer: the
            // third insert gets date 3.
            row.put(MediaStore.Images.ImageColumns.DATE_ADDED, rows.size() + 1);
        }
        rows.add(row);
        // Appends the new id to the given URI; for example, the second insert into
        // .../images/media returns .../images/media/2.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** Rows in the order asked ("date_added DESC": newest first), with the projected columns. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        ArrayList<ContentValues> found = new ArrayList<>(rows);
        // Any sort order ending in DESC sorts by date_added, largest first; anything else, null
        // included, keeps insertion order.
        if (sortOrder != null && sortOrder.endsWith("DESC")) {
            found.sort(Comparator.comparing((ContentValues row) -> row.getAsLong(MediaStore.Images.ImageColumns.DATE_ADDED)).reversed());
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            // A numeric last segment selects by id: .../media/7 yields only the row with id 7, or
            // an empty cursor if there is none. Other URIs yield every row.
            if (uri.getLastPathSegment().matches("\\d+") && ContentUris.parseId(uri) != row.getAsLong(MediaStore.MediaColumns._ID)) {
                continue;
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A projected column the row lacks comes back as null.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
