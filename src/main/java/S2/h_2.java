package S2;

import android.net.Uri;
import android.view.View;

import minebex.photomaker.piccollage6.frames.SelectImagesActivity;

/**
 * Click on a selected photo's close icon: takes that photo out of the selection. which names the action
 * (3: remove the photo), host is the picker and arg the photo's Uri.
 */
public final class h_2 implements View.OnClickListener {
    private final int which;
    private final Object host;
    private final Object arg;

    public h_2(int which, Object host, Object arg) {
        this.which = which;
        this.host = host;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        if (which == 3) {
            ((SelectImagesActivity) host).removeImage((Uri) arg);
        }
    }
}
