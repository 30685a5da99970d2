/*
 * Lists the saved pictures in a three-column grid. onCreate starts ScanTask. Its background step
 * runs a TaskRunnable, and its onPostExecute calls showImages on the main thread. showImages
 * builds an ImageAdapter over imagePaths and swaps the grid for the empty view when the list is
 * empty, while showEmptyState shows only the empty view.
 */
package minebex.photomaker.piccollage6.frames.myimage;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.TaskRunnable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import base.BaseActivity;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import minebex.photomaker.piccollage6.frames.R;

/**
 * My collection: the pictures saved in Pictures/PhotoEditor, in a grid.
 */
public class MyCollectionActivity extends BaseActivity {
    /** Read by the collection scan; its value is not used. */
    public static Object j;
    /** The saved pictures found by the last scan. */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ViewInsetsHelper.applyInsets(findViewById(R.id.main));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        emptyView = findViewById(R.id.emptyView);
        // Started only after the views are found, because showImages uses them when the scan ends.
        new ScanTask().execute();
        ActivityHelper.afterCreate(this);
    }

    /** Shows the scanned pictures, or the empty state when there are none. */
    public void showImages() {
        // A fresh adapter on each call. It holds imagePaths itself, not a copy, so it reads the
        // list as it is at bind time.
        recyclerView.setAdapter(new ImageAdapter(imagePaths));
        recyclerView.setVisibility(imagePaths.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows that there is nothing saved yet. */
    public void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /** Scans the folder off the main thread, then shows what it found. */
    public class ScanTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // run() is called directly, so the step runs synchronously on the worker thread and
            // onPostExecute follows only after it returns.
            new TaskRunnable(MyCollectionActivity.this, 8).run();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            showImages();
        }
    }

    static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> paths;

        ImageAdapter(ArrayList<String> paths) {
            this.paths = paths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated item.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The item layout's root view must be an ImageView, or this cast throws.
            Glide.with(holder.itemView.getContext()).load(paths.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
