package sectiongrid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import minebex.photomaker.piccollage6.frames.stickygridheader.ui.PinnedSectionGridView;

/**
 * Wraps a grid adapter and starts each section on a new row with a header that takes the whole row. The
 * rest of a header's row and of a section's last row are filled with empty cells. Headers and empty cells
 * cannot be clicked; an item keeps the id its wrapped adapter gives it.
 */
public class SectionGridAdapter extends BaseAdapter {
    private static final int HEADER = -1;
    private static final int FILLER = -2;

    public SectionItem[] sections;
    /** Header items by grid position. */
    public SparseArray<SectionItem> sectionPositions;
    public boolean valid;
    public LayoutInflater inflater;
    public int sectionLayoutId;
    public int headerViewId;
    public int headerTextViewId;
    public BaseAdapter wrappedAdapter;
    public Context context;
    public PinnedSectionGridView gridView;
    public int stretchMode;
    public int availableWidth;
    public int numColumns;
    public int columnWidth;
    public int horizontalSpacing;
    /** For each grid position: the wrapped adapter's position, HEADER or FILLER. */
    private final ArrayList<Integer> cells = new ArrayList<>();
    /** The header or item view handed out last: the grid asks for a row's cells from left to right. */
    private View lastCell;

    /** One section: the wrapped adapter's position of its first item, and its header text. */
    public static class SectionItem {
        public final int firstPosition;
        public final CharSequence title;
        public int sectionedPosition;

        public SectionItem(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /** Follows changes of the wrapped adapter. */
    public class DataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            valid = wrappedAdapter.getCount() > 0;
            rebuildSections();
        }

        @Override
        public void onInvalidated() {
            valid = false;
            notifyDataSetInvalidated();
        }
    }

    /** Lays the sections out in rows of numColumns cells (one column while the count is not known). */
    public void rebuildSections() {
        sectionPositions.clear();
        cells.clear();
        Arrays.sort(sections, (a, b) -> a.firstPosition - b.firstPosition);
        int columns = Math.max(numColumns, 1);
        for (int s = 0; s < sections.length; s++) {
            fillRow(columns);
            sections[s].sectionedPosition = cells.size();
            sectionPositions.put(cells.size(), sections[s]);
            cells.add(HEADER);
            fillRow(columns);
            int end = s + 1 < sections.length ? sections[s + 1].firstPosition : wrappedAdapter.getCount();
            for (int i = sections[s].firstPosition; i < end; i++) {
                cells.add(i);
            }
        }
        notifyDataSetChanged();
    }

    private void fillRow(int columns) {
        while (cells.size() % columns != 0) {
            cells.add(FILLER);
        }
    }

    @Override
    public int getCount() {
        return valid ? cells.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        int cell = cells.get(position);
        return cell >= 0 ? wrappedAdapter.getItem(cell) : sectionPositions.get(position);
    }

    @Override
    public long getItemId(int position) {
        int cell = cells.get(position);
        return cell >= 0 ? wrappedAdapter.getItemId(cell) : cell;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int cell = cells.get(position);
        return cell >= 0 && wrappedAdapter.isEnabled(cell);
    }

    @Override
    public int getViewTypeCount() {
        return wrappedAdapter.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int cell = cells.get(position);
        if (cell >= 0) {
            return wrappedAdapter.getItemViewType(cell);
        }
        return wrappedAdapter.getViewTypeCount() + (cell == HEADER ? 0 : 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cell = cells.get(position);
        if (cell >= 0) {
            lastCell = wrappedAdapter.getView(cell, convertView, parent);
            return lastCell;
        }
        if (cell == FILLER) {
            FillerView filler = convertView != null ? (FillerView) convertView : new FillerView(context);
            filler.rowMate = lastCell;
            return filler;
        }
        if (convertView == null) {
            convertView = inflater.inflate(sectionLayoutId, parent, false);
        }
        lastCell = convertView;
        ((TextView) convertView.findViewById(headerTextViewId)).setText(sectionPositions.get(position).title);
        View header = convertView.findViewById(headerViewId);
        int width = gridView.getWidth() - gridView.getPaddingLeft() - gridView.getPaddingRight();
        if (width > 0 && header.getLayoutParams().width != width) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            params.width = width;
            header.setLayoutParams(params);
        }
        return convertView;
    }

    /**
     * Empty cell, as tall as the cell before it in its row: the grid places the next row below a row's
     * last cell, so a row ending in empty cells keeps the height of its header or items.
     */
    private static class FillerView extends View {
        View rowMate;

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowMate != null ? rowMate.getMeasuredHeight() : 0);
        }
    }
}
