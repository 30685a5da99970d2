/*
 * Reports a Dexter permission request error with a short toast that shows the something-went-wrong
 * string.
 */
package app.editimage;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import minebex.photomaker.piccollage6.R;
import minebex.photomaker.piccollage6.activities.MainActivity;

public final class MainActivityPermissionErrorListener implements PermissionRequestErrorListener {

    public final int mode;
    public final MainActivity activity;

    public MainActivityPermissionErrorListener(final MainActivity activity
            , final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onError(final DexterError error) {
        // Both branches show the same toast, so the mode passed to the constructor does not change
        // what the user sees.
        switch (mode) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, activity.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
        }
    }
}
