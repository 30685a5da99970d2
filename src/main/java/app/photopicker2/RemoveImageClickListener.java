package app.photopicker2;

import android.net.Uri;
import android.view.View;

import minebex.photomaker.piccollage6.frames.SelectImagesActivity;

/**
 * Click on a selected photo's close icon: takes that photo out of the selection. which names the action
 * (3: remove the photo), host is the picker and uri the photo's Uri.
 */
public final class RemoveImageClickListener implements View.OnClickListener {
    private final int which;
    private final Object host;
    private final Object uri;

    public RemoveImageClickListener(int which, Object host, Object uri) {
        this.which = which;
        this.host = host;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        if (which == 3) {
            ((SelectImagesActivity) host).removeImage((Uri) uri);
        }
    }
}
