/*
 * Robolectric test of the photo picker, backed by FakeMediaStore registered under the MediaStore
 * authority. addPhoto inserts a DATA row and writes a real PNG at that path, so the loader lists
 * it and later screens can decode it. The test waits on the loading view, because loading finishes
 * off the main thread and waitUntil keeps idling the main looper. It goes through the folder list,
 * picks one photo six times into the strip, and checks that "next" passes the six paths to
 * PuzzleViewActivity. It then goes back to "All Photos".
 */
package minebex.photomaker.piccollage6.features.puzzle.photopicker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.PuzzleViewActivity;
import minebex.photomaker.piccollage6.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The activity's MediaStore queries resolve to this fake provider, so only the rows the
        // test inserts exist.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Puts a real picture into MediaStore under relativePath and returns its file path. */
    private String addPhoto(String relativePath, String name) throws Exception {
        // The folder name the picker shows is the last directory of relativePath, such as "Camera"
        // for "DCIM/Camera/".
        String path = new File(Environment.getExternalStorageDirectory(), relativePath + name + ".png").getPath();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        // The row is inserted before the file is written; both must exist before the activity is
        // built.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    /**
     * Polls up to 300 times with a 10 ms sleep, about 3 s in all, and idles the main looper each
     * time so results posted from background loading are delivered. It fails if the condition is
     * still false at the end.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String rowTitle(ListView list, int i) {
        // Reads a row from the list's laid-out children, so i must be a row that is currently laid
        // out.
        return ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void picksPhotosOfAFolderAndOpensThePuzzleWithThem() throws Exception {
        addPhoto("DCIM/Camera/", "a1");
        addPhoto("DCIM/Camera/", "a2");
        String trip = addPhoto("Pictures/Trips/", "b1");
        PickImageActivity activity = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        View loading = activity.findViewById(R.id.pick_loading);
        waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals("All Photos", activity.folderTitleView.getText().toString());
        // The three photos from both folders all appear under "All Photos".
        assertEquals(3, activity.imageGridView.getCount());

        // The title opens the folder list: "all photos" first, then one row per folder.
        activity.findViewById(R.id.pick_title_bar).performClick();
        // Opening the folder list hides the grid in its place.
        assertEquals(View.GONE, activity.imageGridView.getVisibility());
        ListView folders = activity.findViewById(R.id.pick_folder_list);
        assertEquals(3, folders.getCount());
        assertEquals("All Photos", rowTitle(folders, 0));
        // The order of folder rows is not fixed, so the two folder titles are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("Camera", "Trips")), new HashSet<>(Arrays.asList(rowTitle(folders, 1), rowTitle(folders, 2))));

        // Finds the Trips row, whichever of the two positions it landed in.
        int tripsRow = rowTitle(folders, 1).equals("Trips") ? 1 : 2;
        folders.getChildAt(tripsRow).performClick();
        // Choosing a folder starts a new load, so the loading view shows again before the grid
        // refills.
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals("Trips", activity.folderTitleView.getText().toString());
        assertEquals(1, activity.imageGridView.getCount());

        // Six taps on the photo: the strip holds six picks and has scrolled to the newest.
        for (int i = 0; i < 6; i++) {
            // The same photo is tapped each time, and each tap adds another pick; the looper is
            // idled so the strip's scroll can run.
            activity.imageGridView.getChildAt(0).performClick();
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(6, activity.pickedLayout.getChildCount());
        assertTrue(activity.scrollView.getScrollX() > 0);

        activity.findViewById(R.id.pick_next).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PuzzleViewActivity.class.getName(), started.getComponent().getClassName());
        ArrayList<String> paths = started.getStringArrayListExtra("paths");
        assertEquals(6, paths.size());
        // All six picks are the Trips photo, so the last path is that file's path.
        assertEquals(trip, paths.get(5));

        // "All photos" shows every photo again.
        activity.findViewById(R.id.pick_title_bar).performClick();
        // Row 0 is the "All Photos" entry, which lists photos from every folder again.
        folders.getChildAt(0).performClick();
        waitUntil(() -> loading.getVisibility() == View.GONE);
        assertEquals("All Photos", activity.folderTitleView.getText().toString());
        assertEquals(3, activity.imageGridView.getCount());
    }
}
