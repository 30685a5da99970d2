/*
 * Runs as a coroutine block that lists photos from MediaStore. invoke queries every photo path and
 * keeps those whose parent folder equals folderPath. It then replaces the activity's item list and
 * refreshes its adapter on the UI thread. The block never suspends and returns Unit once the
 * update is posted. The continuation given to the constructor is not kept.
 */
package app.photopicker.tasks;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import app.photopicker.model.PickImageItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;

/**
 * Lists the photos of one folder (of every folder when the path is null) off the main thread, then
 * shows them in the picker's grid and hides its loading indicator.
 */
public final class LoadFolderImagesTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String folderPath;
    public final PickImageActivity activity;

    public LoadFolderImagesTask(String folderPath, PickImageActivity activity, Continuation<?> continuation) {
        this.folderPath = folderPath;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        ArrayList<PickImageItem> found = new ArrayList<>();
        for (String path : imagePaths(activity)) {
            File file = new File(path);
            // Matching is by exact parent path, so photos in subfolders are left out; for
            // /sdcard/DCIM/Camera/a.jpg the parent is /sdcard/DCIM/Camera and the name is a.jpg.
            if (folderPath == null || folderPath.equals(file.getParent())) {
                found.add(new PickImageItem(file.getName(), file.getParent(), path));
            }
        }
        // The list is built off the UI thread and handed over whole, so imageItems is changed only
        // on the UI thread.
        activity.runOnUiThread(() -> {
            activity.imageItems.clear();
            activity.imageItems.addAll(found);
            activity.imageAdapter.notifyDataSetChanged();
            activity.showLoading(false);
        });
        return Unit.INSTANCE;
    }

    /** The file paths of the photos in MediaStore, newest first. */
    public static ArrayList<String> imagePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
