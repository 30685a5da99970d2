package app.editimage;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import helpers.ActivityHelper;
import model.PhotoType;
import minebex.photomaker.piccollage6.activities.SaveAndShareActivity;
import minebex.photomaker.piccollage6.features.puzzle.photopicker.activity.PickImageActivity;
import minebex.photomaker.piccollage6.frames.FrameSelectionListActivity;

/**
 * Action 0 shares the payload as a File. Any other action reads the payload as a PhotoType and
 * opens a picker.
 */
public final class ShareOrPickClickListener implements View.OnClickListener {
    public final int action;
    public final SaveAndShareActivity activity;
    public final Object payload;

    public ShareOrPickClickListener(SaveAndShareActivity saveAndShareActivity, Object obj, int i) {
        this.action = i;
        this.activity = saveAndShareActivity;
        this.payload = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SaveAndShareActivity saveAndShareActivity = this.activity;
        Object obj = this.payload;
        switch (i) {
            case 0:
                File file = (File) obj;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/*");
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared by the app, and the file must lie in one of its configured paths, or
                // getUriForFile throws IllegalArgumentException.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(saveAndShareActivity.getApplicationContext(), saveAndShareActivity.getPackageName() + ".provider", file));
                ActivityHelper.beforeExternalLaunch();
                ActivityHelper.logEvent("cf_image_share");
                // The chooser lets the user pick the target app each time instead of using a
                // default.
                saveAndShareActivity.startActivity(Intent.createChooser(intent, saveAndShareActivity.getString(2131952201)));
                return;
            default:
                PhotoType photoType = (PhotoType) obj;
                // Only FRAME opens the frame list. Every other type, including null, opens the
                // image picker.
                if (photoType == PhotoType.FRAME) {
                    saveAndShareActivity.startActivity(new Intent(saveAndShareActivity, FrameSelectionListActivity.class));
                    return;
                } else {
                    saveAndShareActivity.startActivity(new Intent(saveAndShareActivity, PickImageActivity.class));
                    return;
                }
        }
    }
}
