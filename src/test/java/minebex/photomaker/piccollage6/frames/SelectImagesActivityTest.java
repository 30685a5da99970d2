/*
 * Drives the photo picker for a frame against a fake MediaStore filled with real and missing
 * files. setUp lists five paths with rising DATE_ADDED. The first test checks that the permission
 * request comes first and that albums appear only once the answer arrives. The second picks
 * photos, hits the error, limit and replace rules, removes a photo from the strip, and checks the
 * intent that opens the two-photo editor. Both tests read the results through views: the album
 * list, the photo grid, the counter text and the strip of chosen thumbnails.
 */
package minebex.photomaker.piccollage6.frames;

import static minebex.photomaker.piccollage6.frames.FramesTestSupport.idleFor;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.photo;
import static minebex.photomaker.piccollage6.frames.FramesTestSupport.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.photopicker2.PhotoGridFragment;
import permissionsetup.PermissionConfig;
import minebex.photomaker.piccollage6.FakeMediaStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SelectImagesActivityTest {
    /**
     * Kept in insertion order, so paths.get(0) is a.png and paths.get(3) is b.png.
     */
    private final ArrayList<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a file that is gone decodes to nothing, as on a phone
        // The fake provider is registered under the MediaStore authority, so the activity's
        // gallery queries read the rows inserted below.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Newest first: Camera/c, Camera/b, Camera/anim.gif, Download/gone.jpg, Camera/a
        paths.add(photo(new File(dir, "DCIM/Camera/a.png"), 40, 30, Color.RED));
        paths.add(new File(dir, "Download/gone.jpg").getAbsolutePath()); // listed, but the file is gone
        paths.add(photo(new File(dir, "DCIM/Camera/anim.gif"), 10, 10, Color.BLACK));
        paths.add(photo(new File(dir, "DCIM/Camera/b.png"), 30, 40, Color.GREEN));
        paths.add(photo(new File(dir, "DCIM/Camera/c.png"), 30, 30, Color.BLUE));
        // DATE_ADDED runs from 1000 for a.png to 1004 for c.png, which makes later entries newer.
        for (int i = 0; i < paths.size(); i++) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, paths.get(i));
            row.put(MediaStore.Images.ImageColumns.DATE_ADDED, 1000 + i);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    @Test
    public void albumsAppearOnceTheGalleryPermissionIsGranted() throws Exception {
        // The newest photo is in a second folder named Camera, elsewhere.
        File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Pictures/Camera/d.png");
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, photo(other, 20, 20, Color.WHITE));
        row.put(MediaStore.Images.ImageColumns.DATE_ADDED, 2000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        ActivityController<SelectImagesActivity> controller = Robolectric.buildActivity(SelectImagesActivity.class,
                frameIntent(2, 4)).setup();
        SelectImagesActivity activity = controller.get();
        String permission = PermissionConfig.requiredPermission();
        // The activity asks for the gallery permission first and does not add the folder list
        // while it is missing.
        assertEquals(permission, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.getFragmentManager().findFragmentByTag("folder_list"));

        // The system dialog pauses the screen, hands over the answer, and resumes it.
        shadowOf(activity.getApplication()).grantPermissions(permission);
        // Pausing and resuming around the result mirrors what the system dialog does to the
        // screen.
        controller.pause();
        activity.onRequestPermissionsResult(1, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        idleFor(100);

        ListView albums = activity.findViewById(R.id.album_list);
        // Pictures/Camera holds d alone; DCIM/Camera counts 3 because the GIF is left out;
        // Download counts gone.jpg even though its file is missing.
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals("Camera(1)", rowText(albums, 0));
        assertEquals("Camera(3)", rowText(albums, 1));
        assertEquals("Download(1)", rowText(albums, 2));
        assertNotNull(((ImageView) albums.getChildAt(0).findViewById(R.id.thumb)).getDrawable());
        // The counter starts at 0 out of the 2 photos the frame needs.
        assertEquals("0/2", ((TextView) activity.findViewById(R.id.photoNotify)).getText().toString());

        // A folder's photos are looked up for nothing once its screen has been left.
        assertTrue(new PhotoGridFragment().new PhotoLoadTask().doInBackground().isEmpty());
    }

    @Test
    public void pickExactlyTheFramesPhotosThenOpenItsEditor() {
        // With the permission granted up front, setup goes straight to the album list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConfig.requiredPermission());
        SelectImagesActivity activity = Robolectric.buildActivity(SelectImagesActivity.class, frameIntent(2, 4)).setup().get();
        idleFor(100);
        TextView counter = activity.findViewById(R.id.photoNotify);
        LinearLayout strip = activity.findViewById(R.id.selectedImagesContainer);

        // Without d, row 0 is Camera and row 1 is Download.
        tapItem((ListView) activity.findViewById(R.id.album_list), 1);
        GridView grid = activity.findViewById(R.id.photo_grid);
        assertEquals("Download", ((TextView) activity.findViewById(R.id.frgToolbarTitle)).getText().toString());
        // gone.jpg cannot be decoded, so the tap shows the error toast and selects nothing.
        tapItem(grid, 0);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.selectedPaths.size());
        assertEquals(View.GONE, strip.getVisibility());

        // Back from a folder's photos shows the album list again.
        activity.findViewById(R.id.bottom_addImagesBack).performClick();
        idleFor(100);
        assertTrue(activity.findViewById(R.id.album_list).isShown());
        assertNull(activity.findViewById(R.id.photo_grid));

        tapItem((ListView) activity.findViewById(R.id.album_list), 0);
        grid = activity.findViewById(R.id.photo_grid);
        assertEquals(3, grid.getCount()); // the GIF is left out
        // The grid is newest first (c, b, a), so this tap picks c.
        tapItem(grid, 0);
        assertEquals("1/2", counter.getText().toString());
        assertEquals(View.VISIBLE, strip.getVisibility());

        // Done with 1 of the 2 photos is refused with a toast and starts nothing.
        activity.findViewById(R.id.bottom_addImagesDone).performClick();
        assertEquals("Select exactly 2 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // b fills the second slot; with both filled, the counter switches to the edit prompt.
        tapItem(grid, 1);
        assertEquals(activity.getString(R.string.edit_your_design), counter.getText().toString());
        // Tapping a (paths.get(0)) when both slots are full replaces b, the last slot, so the
        // strip stays at 2.
        tapItem(grid, 2); // full: replaces the last photo
        assertEquals(2, strip.getChildCount());
        assertEquals(paths.get(0), activity.selectedPaths.get(1));

        // Removing c from the strip leaves only a and puts the counter back to 1/2.
        strip.getChildAt(0).findViewById(R.id.img_close).performClick();
        assertEquals("1/2", counter.getText().toString());
        assertEquals(1, strip.getChildCount());
        // b is added after a, which gives the expected order a, b below.
        tapItem(grid, 1);

        // This button starts the editor with the selection and finishes the picker.
        activity.findViewById(R.id.bottom_addImagesClose).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity_2Grid.class.getName(), editor.getComponent().getClassName());
        // The frame index from the incoming intent is passed on unchanged.
        assertEquals(4, editor.getIntExtra("positionOfImageInGrid", -1));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(paths.get(0));
        chosen.add(paths.get(3));
        assertEquals(chosen, editor.getStringArrayListExtra("imagePathList"));
        assertTrue(activity.isFinishing());
    }

    private static Intent frameIntent(int count, int index) {
        return new Intent().putExtra("NoOfSelectdImage", count).putExtra("positionOfImageInGrid", index);
    }

    /**
     * Reads the album name shown in a visible row of the list.
     */
    private static String rowText(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }
}
