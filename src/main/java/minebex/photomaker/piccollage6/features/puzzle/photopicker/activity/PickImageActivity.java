/*
 * Lets the user pick photos for a puzzle and passes their paths on. onCreate builds the folder
 * entries with loadFolders before the folder adapter wraps that list. showAllPhotos then starts
 * LoadFolderImagesTask in this activity's lifecycle scope, with the loading view shown. The folder
 * and grid adapters report back with this activity as their listener. Each photo click appends to
 * pickedPaths and to the thumbnail strip, and Next starts PuzzleViewActivity with a copy of
 * pickedPaths under "paths".
 */
package minebex.photomaker.piccollage6.features.puzzle.photopicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.TaskRunnable;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.coroutines.CoroutineLauncher;
import app.coroutines.GlobalScopes;
import app.lifecycle.LifecycleScopes;
import app.photopicker.FolderAdapter;
import app.photopicker.ImageGridAdapter;
import app.photopicker.listener.PhotoSelectionCallback;
import app.photopicker.listener.PickImageCallback;
import app.photopicker.model.PickImageItem;
import app.photopicker.tasks.LoadFolderImagesTask;
import base.BaseActivity;
import helpers.ActivityHelper;
import helpers.ViewInsetsHelper;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;

/**
 * Picks photos for a puzzle: a grid of photos (all of them, or one folder's), a folder list behind
 * the title, and a strip of the photos picked so far; Next opens the puzzle with them.
 */
public class PickImageActivity extends BaseActivity implements PickImageCallback, PhotoSelectionCallback {
    public ArrayList<PickImageItem> folderItems = new ArrayList<>();
    /**
     * Shared with the grid adapter that showAllPhotos creates.
     */
    public ArrayList<PickImageItem> imageItems = new ArrayList<>();
    public ImageView arrowView;
    public TextView folderTitleView;
    public ImageGridAdapter imageAdapter;
    public GridView imageGridView;
    public HorizontalScrollView scrollView;
    public LinearLayout pickedLayout;
    public View loadingView;
    public View nextButton;
    /**
     * Paths in the order they were picked. A photo picked twice appears twice, with two
     * thumbnails.
     */
    public final ArrayList<String> pickedPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_image);
        ViewInsetsHelper.applyInsets(findViewById(R.id.pick_root));
        arrowView = findViewById(R.id.pick_arrow);
        folderTitleView = findViewById(R.id.pick_folder_title);
        imageGridView = findViewById(R.id.pick_image_grid);
        scrollView = findViewById(R.id.pick_selected_scroll);
        pickedLayout = findViewById(R.id.pick_selected_list);
        loadingView = findViewById(R.id.pick_loading);
        nextButton = findViewById(R.id.pick_next);

        // Must run before the adapter below is created, because the adapter is given folderItems
        // as it stands.
        loadFolders();
        FolderAdapter folderAdapter = new FolderAdapter(this, folderItems);
        folderAdapter.listener = this;
        ((ListView) findViewById(R.id.pick_folder_list)).setAdapter(folderAdapter);
        findViewById(R.id.pick_title_bar).setOnClickListener(v -> toggleFolders());
        nextButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, PuzzleViewActivity.class);
            // Passes a copy, so later picks made after returning to this screen don't change the
            // list already sent.
            intent.putStringArrayListExtra("paths", new ArrayList<>(pickedPaths));
            startActivity(intent);
        });
        showAllPhotos();
        ActivityHelper.afterCreate(this);
    }

    /** The "all photos" entry, then one entry per folder holding photos, with its newest photo as cover. */
    private void loadFolders() {
        ArrayList<String> paths = LoadFolderImagesTask.imagePaths(this);
        // Has no folder path, and its cover is the first path found, or null when the device has
        // no photos.
        folderItems.add(new PickImageItem(getString(R.string.all_photos), null, paths.isEmpty() ? null : paths.get(0)));
        LinkedHashMap<String, String> covers = new LinkedHashMap<>();
        for (String path : paths) {
            // putIfAbsent keeps the first path seen for each parent folder, and LinkedHashMap
            // keeps folders in first-seen order. For example, paths /a/1.jpg, /b/2.jpg and
            // /a/3.jpg give folder a with cover 1.jpg, then folder b with cover 2.jpg.
            covers.putIfAbsent(new File(path).getParent(), path);
        }
        for (Map.Entry<String, String> folder : covers.entrySet()) {
            folderItems.add(new PickImageItem(new File(folder.getKey()).getName(), folder.getKey(), folder.getValue()));
        }
    }

    /** The title switches between the photo grid and the folder list. */
    private void toggleFolders() {
        // Only the grid's visibility flips, uncovering or covering the folder list. The arrow
        // points up while the grid is hidden.
        boolean showFolders = imageGridView.getVisibility() == View.VISIBLE;
        imageGridView.setVisibility(showFolders ? View.GONE : View.VISIBLE);
        arrowView.setImageResource(showFolders ? R.drawable.puzzle_arrow_up : R.drawable.puzzle_arrow_down);
    }

    /** Shows every photo in the grid. */
    public void showAllPhotos() {
        folderTitleView.setText(R.string.all_photos);
        imageAdapter = new ImageGridAdapter(this, imageItems);
        imageAdapter.listener = this;
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setVisibility(View.VISIBLE);
        showLoading(true);
        // The loading view is shown before the launch; this method never hides it again.
        CoroutineLauncher.launch(LifecycleScopes.of(this), GlobalScopes.dispatcher, null, new LoadFolderImagesTask(null, this, null), 2);
    }

    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Adds the photo to the picked ones; the strip scrolls to show it. */
    @Override
    public void onPhotoClick(PickImageItem item) {
        pickedPaths.add(item.imagePath);
        // 64 dp in pixels. At density 3.0 this is 192 px square.
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        ImageView thumbnail = new ImageView(this);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pickedLayout.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        Glide.with(this).load(item.imagePath).into(thumbnail);
        // Shown once anything is picked; nothing here hides it again.
        nextButton.setVisibility(View.VISIBLE);
        // Posted rather than run at once, so it runs after the layout pass that sizes the
        // thumbnail just added.
        scrollView.post(new TaskRunnable(this, 21));
    }
}
