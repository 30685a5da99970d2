// Stand-in for androidx.fragment.app.FragmentManager: the fragment host of one activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
