/*
 * Checks the saved-pictures screen, which scans a PhotoEditor folder under the public Pictures
 * directory and lists its images newest-listed-first in a RecyclerView. One test fills the folder
 * with files of different names and sizes, opens the screen from the home button and compares the
 * scanned paths. The other opens it without the folder and expects the empty view instead of the
 * list. open idles the main looper so that the scan's results are shown before anything is
 * checked.
 */
package minebex.photomaker.piccollage6.frames.myimage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.MainActivity;
import permissionsetup.PermissionConfig;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");

    @Before
    public void scanAtOnce() {
        // The scan's AsyncTask runs inline, so its result is waiting on the main looper when open
        // idles it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MyCollectionActivity open(Intent intent) {
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheSavedPicturesOver1KbInReverseListingOrder() throws Exception {
        folder.mkdirs();
        // 2048 bytes is over the 1 KB limit.
        byte[] picture = new byte[2048];
        // Of these, only a.png, b.jpg and c.jpeg are expected, so notes.txt and the upper-case
        // d.JPG are not listed.
        for (String name : new String[]{"a.png", "b.jpg", "c.jpeg", "notes.txt", "d.JPG"}) {
            Files.write(new File(folder, name).toPath(), picture);
        }
        // Exactly 1024 bytes is left out, so a file must be strictly larger than 1 KB to be shown.
        Files.write(new File(folder, "tiny.png").toPath(), new byte[1024]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.requiredPermission());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen is opened through the home button so that the intent it really sends is used.
        home.findViewById(R.id.collection).performClick();
        MyCollectionActivity activity = open(shadowOf(home).getNextStartedActivity());

        List<String> expected = new ArrayList<>();
        // listFiles has no fixed order, so the expected list is built from the same listing,
        // walked backwards.
        File[] listed = folder.listFiles();
        for (int i = listed.length - 1; i >= 0; i--) {
            if (Arrays.asList("a.png", "b.jpg", "c.jpeg").contains(listed[i].getName())) {
                expected.add(listed[i].getPath());
            }
        }
        assertEquals(expected, activity.imagePaths);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void withoutTheFolderShowsTheEmptyState() {
        // No folder is created here, so the scan finds nothing.
        MyCollectionActivity activity = open(new Intent());
        assertEquals(0, activity.imagePaths.size());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }
}
