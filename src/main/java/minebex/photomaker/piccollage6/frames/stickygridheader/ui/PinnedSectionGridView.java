package minebex.photomaker.piccollage6.frames.stickygridheader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid for sectioned content (see sectiongrid.SectionGridAdapter). Its column count is known from the
 * layout before the first measure, so an adapter can lay out its sections at once.
 */
public class PinnedSectionGridView extends GridView {
    private int requestedColumns;

    public PinnedSectionGridView(Context context) {
        super(context);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setNumColumns(int numColumns) {
        requestedColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /** The measured column count, or the requested one while the grid is not measured yet. */
    @Override
    public int getNumColumns() {
        int measured = super.getNumColumns();
        return measured > 0 ? measured : requestedColumns;
    }

    /** Whether a shadow is drawn under a pinned section header; this grid pins no header, so it draws none. */
    public void setShadowVisible(boolean visible) {
    }
}
