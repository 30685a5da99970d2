/*
 * Shows every frame layout in one grid with pinned section headers, and opens the photo picker for
 * the frame the user taps. onCreate flattens the three frame arrays into itemIds, recording each
 * group's label and starting index, then wraps FrameAdapter in a SectionGridAdapter built from
 * those offsets and installs it on the grid. The click handler maps a flat index back to a group
 * number and an index inside that group, and sends both to SelectImagesActivity as intent extras.
 * FrameAdapter loads each thumbnail through a BitmapWorkerTask, and the AsyncDrawable placed in
 * the ImageView lets a recycled cell find and cancel its earlier load.
 */
package minebex.photomaker.piccollage6.frames;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.EdgeToEdge;

import java.util.ArrayList;

import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import sectiongrid.SectionGridAdapter;
import minebex.photomaker.piccollage6.frames.stickygridheader.ui.PinnedSectionGridView;
import minebex.photomaker.piccollage6.frames.view.CacheActivity;

public class FrameSelectionListActivity extends CacheActivity {
    public PinnedSectionGridView gridView;
    public static final int DEFAULT_POSITION = 0;
    public FrameAdapter adapter;
    /**
     * Index of the tapped frame inside its own group, set by the click handler before the picker
     * starts.
     */
    public int selectedPosition = DEFAULT_POSITION;
    public ArrayList<String> sectionLabels = new ArrayList<String>();
    /**
     * Flat index in itemIds where each section starts, kept parallel to sectionLabels.
     */
    public ArrayList<Integer> sectionOffsets = new ArrayList<Integer>();
    /**
     * All frame drawable ids in display order: group 1, then group 2, then group 3.
     */
    public ArrayList<Integer> itemIds = new ArrayList<Integer>();
    /**
     * Order here is the order shown in the grid, and a frame's place in this array is the index
     * sent on when it is tapped.
     */
    public final int[] grid1Frames={R.drawable.f1,R.drawable.f3,R.drawable.f14,R.drawable.f23,R.drawable.f24,R.drawable.f25,R.drawable.f26,R.drawable.f27,R.drawable.f28,R.drawable.f2,};
    public final int[] grid2Frames={ R.drawable.f4, R.drawable.f6, R.drawable.f7, R.drawable.f8, R.drawable.f9, R.drawable.f10, R.drawable.f11, R.drawable.f12, R.drawable.f13, R.drawable.f5,};
    public final int[] grid3Frames={ R.drawable.f15, R.drawable.f16, R.drawable.f17, R.drawable.f18, R.drawable.f19, R.drawable.f20, R.drawable.f21,};

    /**
     * Section descriptors built from sectionOffsets and sectionLabels, handed to the section
     * adapter as an array.
     */
    public final ArrayList<SectionGridAdapter.SectionItem> sections = new ArrayList<>();
    /**
     * A back press finishes this screen after ActivityHelper.onExit has run.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            ActivityHelper.onExit(FrameSelectionListActivity.this);
            finish();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grid_selection);

        ViewInsetsHelper.applyInsets(findViewById(R.id.main));

        // The lists are recreated so each onCreate builds them up from empty.
        itemIds=new ArrayList<>();
        sectionLabels=new ArrayList<>();
        sectionOffsets=new ArrayList<>();

        // Running start index of the next section; with 10, 10 and 7 frames the offsets come out
        // as 0, 10 and 20.
        int count=0;

        if (grid1Frames!= null && grid1Frames.length > 0) {
            sectionLabels.add("1");
            sectionOffsets.add(count);
            // count is still 0 here, so plain assignment gives the same result as adding the
            // length.
            count=grid1Frames.length;
            for (int id : grid1Frames) {
                itemIds.add(id);
            }
        }

        if (grid2Frames!= null && grid2Frames.length > 0) {
            sectionLabels.add("2");
            sectionOffsets.add(count);
            count=count+grid2Frames.length;
            for (int id : grid2Frames) {
                itemIds.add(id);
            }
        }

        // count is not advanced after group 3 because no section follows it.
        if (grid3Frames!= null && grid3Frames.length > 0) {
            sectionLabels.add("3");
            sectionOffsets.add(count);
            for (int id : grid3Frames) {
                itemIds.add(id);
            }
        }

        getOnBackPressedDispatcher().addCallback(this, backCallback);


        gridView = findViewById(R.id.grid_view);
        gridView.setShadowVisible(false);
        adapter=new FrameAdapter(this);

        // Pairs each offset with its label, so section i starts at sectionOffsets[i] in the flat
        // item list.
        for (int i = 0; i < sectionOffsets.size(); i++) {
            int firstIndex = sectionOffsets.get(i);
            CharSequence section = sectionLabels.get(i);
            SectionGridAdapter.SectionItem sectionItem = new SectionGridAdapter.SectionItem(firstIndex, section);
            sections.add(sectionItem);
        }
        BaseAdapter wrappedAdapter=adapter;

        // Section header layout with its header view and title view ids
        SectionGridAdapter sectionAdapter = new SectionGridAdapter();
        // The adapter's fields are set one by one; sections starts as an empty array and is
        // replaced by the real one just before rebuildSections is called.
        sectionAdapter.sections = new SectionGridAdapter.SectionItem[0];
        sectionAdapter.sectionPositions = new SparseArray<>();
        sectionAdapter.valid = true;
        sectionAdapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sectionAdapter.sectionLayoutId = R.layout.grid_section_header;
        sectionAdapter.headerViewId = R.id.grid_section_header;
        sectionAdapter.headerTextViewId = R.id.grid_section_title;
        sectionAdapter.wrappedAdapter = wrappedAdapter;
        sectionAdapter.context = this;
        // Registering on FrameAdapter routes its data-change notifications to the section
        // adapter's DataObserver.
        wrappedAdapter.registerDataSetObserver(sectionAdapter.new DataObserver());
        if (!(gridView instanceof PinnedSectionGridView)) {
            throw new IllegalArgumentException("Does your grid view extends PinnedSectionGridView?");
        }
        sectionAdapter.gridView = gridView;
        sectionAdapter.stretchMode = gridView.getStretchMode();
        sectionAdapter.availableWidth = gridView.getWidth() - (gridView.getPaddingRight() + gridView.getPaddingLeft());
        sectionAdapter.numColumns = gridView.getNumColumns();
        sectionAdapter.columnWidth = gridView.getColumnWidth();
        sectionAdapter.horizontalSpacing = gridView.getHorizontalSpacing();
        sectionAdapter.sections = sections.toArray(new SectionGridAdapter.SectionItem[0]);
        sectionAdapter.rebuildSections();
        // The grid is given the section adapter, which reaches FrameAdapter's cells through
        // wrappedAdapter.
        gridView.setAdapter(sectionAdapter);

        gridView.setOnItemClickListener(new ItemClickLogger());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent selectImageIntent = new Intent(FrameSelectionListActivity.this, SelectImagesActivity.class);
                // The id, not the grid position, is used as the flat index into itemIds, and each
                // group test below turns it into an index inside that group. With 10, 10 and 7
                // frames, id 12 fails the group 1 test, falls in [10, 20) and sends group 2 with
                // index 2; id 25 falls in [20, 27) and sends group 3 with index 5.
                position=(int)id;

                int grid1Length = 0;
                if (grid1Frames != null && grid1Frames.length > 0) {
                    grid1Length=grid1Frames.length;
                    if (position >= 0 && position < grid1Frames.length) {
                        selectedPosition = position;  // index inside grid1
                        selectImageIntent.putExtra("NoOfSelectdImage", 1);
                        selectImageIntent.putExtra("positionOfImageInGrid", selectedPosition);
                        startActivity(selectImageIntent);
                        return;
                    }
                }

                // grid2Length starts at the end of group 1, so an empty group 2 passes that
                // boundary straight on to group 3.
                int grid2Length = grid1Length;
                if (grid2Frames != null && grid2Frames.length > 0) {
                    grid2Length=grid1Length+grid2Frames.length;
                    if (position >= grid1Length && position < grid2Length) {
                        selectedPosition = position - grid1Length;  // index inside grid2
                        selectImageIntent.putExtra("NoOfSelectdImage", 2);
                        selectImageIntent.putExtra("positionOfImageInGrid", selectedPosition);
                        startActivity(selectImageIntent);
                        return;
                    }
                }

                int grid3Length = grid2Length;
                if (grid3Frames != null && grid3Frames.length > 0) {
                    grid3Length=grid2Length+grid3Frames.length;

                    if (position >= grid2Length && position < grid3Length) {
                        selectedPosition = position - grid2Length;  // index inside grid3
                        selectImageIntent.putExtra("NoOfSelectdImage", 3);
                        selectImageIntent.putExtra("positionOfImageInGrid", selectedPosition);
                        startActivity(selectImageIntent);

                        return;
                    }
                }

                // Reached only when the id lies past every group; the request then carries 5 as
                // the image count and the offset past the last group.
                selectedPosition = position - grid3Length;  // index of your frame
                selectImageIntent.putExtra("NoOfSelectdImage", 5);
                selectImageIntent.putExtra("positionOfImageInGrid", selectedPosition);
                startActivity(selectImageIntent);

            }
        });

        ActivityHelper.afterCreate(this);
    }
    /**
     * Supplies one thumbnail cell for each entry of itemIds, and each cell's item id is its flat
     * index.
     */
    public class FrameAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        @SuppressLint("WrongConstant")
        public FrameAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Cache the LayoutInflate to avoid asking for a new one each time.
        }

        @Override
        public int getCount() {
            return itemIds.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; only a fresh cell is inflated from list_item.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, parent, false);
            }
            int gridID = itemIds.get(position);
            // The tag holds a SparseArray keyed by view id, so findViewById runs once per cell
            // rather than on every bind.
            SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
            if (viewHolder == null)
            {
                viewHolder = new SparseArray<View>();
                convertView.setTag(viewHolder);
            }
            int key = R.id.profileImg;
            View imageView = viewHolder.get(key);
            if (imageView == null)
            {
                imageView = convertView.findViewById(key);
                viewHolder.put(key, imageView);
            }
            ImageView iv = (ImageView)imageView;
            String.valueOf(gridID);
            boolean cancelPotentialWork = true;
            FrameSelectionListActivity.BitmapWorkerTask task = null;
            if (iv != null)
            {
                Drawable drawable = iv.getDrawable();
                // An AsyncDrawable in the view means a load was started for this cell earlier, and
                // its task is reached through taskReference.
                if (drawable instanceof FrameSelectionListActivity.AsyncDrawable)
                {
                    FrameSelectionListActivity.AsyncDrawable asyncDrawable = (FrameSelectionListActivity.AsyncDrawable)drawable;
                    task = asyncDrawable.taskReference.get();
                }
            }
            if (task != null)
            {
                int taskResId = task.resId;
                // A recycled cell that is still loading a different frame has that load cancelled;
                // if it is already loading this same frame, the running task is kept and no new
                // one starts.
                if (taskResId != gridID)
                {
                    task.cancel(true);
                }
                else
                {
                    cancelPotentialWork = false;
                }
            }
            if (cancelPotentialWork)
            {
                // The AsyncDrawable is set before execute so a later bind of this cell can find
                // the task; execute receives the drawable id to load.
                task = new FrameSelectionListActivity.BitmapWorkerTask(FrameSelectionListActivity.this, iv);
                FrameSelectionListActivity.AsyncDrawable asyncDrawable = new FrameSelectionListActivity.AsyncDrawable(getResources(), task);
                iv.setImageDrawable(asyncDrawable);
                task.execute(gridID);
            }
            return convertView;
        }
    }
}
