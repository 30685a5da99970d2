/*
 * Checks the home screen. start() sets the activity up and idles the main looper so posted startup
 * work, such as the gallery permission request, has run. opened() clicks an entry and returns the
 * class of the next started activity. Tests cover where the entries lead, picking a photo for the
 * editor, the gallery permission flow with its error toasts, and the bottom navigation's margin.
 */
package minebex.photomaker.piccollage6.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.net.Uri;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.activity.TaskRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;
import minebex.photomaker.piccollage6.frames.FrameSelectionListActivity;
import minebex.photomaker.piccollage6.frames.myimage.MyCollectionActivity;
import permissionsetup.PermissionConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final String gallery = PermissionConfig.requiredPermission();

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted startup work before the test inspects the activity.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String opened(Activity activity, int entry) {
        activity.findViewById(entry).performClick();
        // Each call takes one intent off the started queue, so consecutive calls see consecutive
        // launches.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenFramesCollageAndSettings() {
        MainActivity activity = start();
        assertEquals(FrameSelectionListActivity.class.getName(), opened(activity, R.id.frames));
        assertEquals(PickImageActivity.class.getName(), opened(activity, R.id.collage));
        assertEquals(SettingsActivity.class.getName(), opened(activity, R.id.settings));
    }

    @Test
    public void photoEditorOpensWithThePickedPhoto() {
        MainActivity activity = start();
        activity.findViewById(R.id.editor).performClick();
        // The editor entry starts a picker for a result rather than the editor itself.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        String photo = "content://media/external/images/media/7";
        // Feeds a content URI back as the picker's result; the activity must pass it unchanged as
        // "path" to the editor.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo)));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo, edit.getStringExtra("path"));
    }

    @Test
    public void galleryPermissionIsAskedOnceShownThenMyCollectionOpens() {
        MainActivity activity = start();
        // The gallery permission is requested as soon as the screen starts.
        assertEquals(gallery, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // While the request waits, Dexter reports an error to either listener: My collection's, the home's own.
        String wrong = activity.getString(R.string.something_went_wrong);
        activity.findViewById(R.id.collection).performClick();
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion sees a newly shown one.
        ShadowToast.reset();
        new TaskRunnable(activity, 20).run();
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(gallery);
        // Request code 2 is the gallery request; once it is granted, the collection entry opens My
        // collection.
        activity.onRequestPermissionsResult(2, new String[]{gallery}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MyCollectionActivity.class.getName(), opened(activity, R.id.collection));
    }

    @Test
    public void deniedGalleryPermissionIsExplained() {
        MainActivity activity = start();
        activity.onRequestPermissionsResult(2, new String[]{gallery}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied gallery request is answered with the photos-permission toast.
        assertEquals(activity.getString(R.string.photos_permission_needed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomNavigationStaysAboveTheSystemBars() {
        MainActivity activity = start();
        // Only the navigation bars carry the 48 px bottom inset, and the margin follows them.
        activity.findViewById(R.id.main).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.findViewById(R.id.navigationTab).getLayoutParams();
        assertEquals(48, params.bottomMargin);
    }
}
