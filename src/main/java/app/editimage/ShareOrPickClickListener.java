/*
 * Handles clicks on the save-and-share screen, chosen by action. 0 shares a saved image file
 * through the system chooser. Any other value starts a new creation: the frame list for frames,
 * the image picker for every other photo type.
 */
package app.editimage;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import helpers.ActivityHelper;
import model.PhotoType;
import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.SaveAndShareActivity;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;
import minebex.photomaker.piccollage6.frames.FrameSelectionListActivity;

public final class ShareOrPickClickListener implements View.OnClickListener {
    public final int action;
    public final SaveAndShareActivity activity;
    /**
     * Its type depends on action: a File when action is 0, a PhotoType otherwise. Any other type
     * throws ClassCastException in onClick.
     */
    public final Object payload;

    public ShareOrPickClickListener(SaveAndShareActivity activity, Object payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                File file = (File) payload;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // The authority is the package name plus ".provider", so a FileProvider with that
                // authority must be declared in the manifest. getUriForFile throws
                // IllegalArgumentException if the file is outside that provider's configured
                // paths.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file));
                // These two calls run before the chooser is started, and the share is logged under
                // the event name "cf_image_share".
                ActivityHelper.beforeExternalLaunch();
                ActivityHelper.logEvent("cf_image_share");
                // Wrapping the intent in a chooser makes the system show an app list titled with
                // the share_via string.
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                return;
            default:
                PhotoType photoType = (PhotoType) payload;
                // Only FRAME leads to the frame list; every other value, null included, opens
                // PickImageActivity.
                if (photoType == PhotoType.FRAME) {
                    activity.startActivity(new Intent(activity, FrameSelectionListActivity.class));
                    return;
                } else {
                    activity.startActivity(new Intent(activity, PickImageActivity.class));
                    return;
                }
        }
    }
}
