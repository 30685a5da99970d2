// Stand-in for the premium helper's remove-ads offer: a dialog whose purchase is not available here.
package ads;

import android.app.Activity;
import android.app.AlertDialog;

public class RemoveAdsHelper {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void show(Activity activity, String source, int theme) {
            new AlertDialog.Builder(activity)
                    .setTitle("Remove ads")
                    .setMessage("Go premium to remove ads.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
