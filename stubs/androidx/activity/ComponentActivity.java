// Stand-in for androidx.activity.ComponentActivity: an Activity (a LifecycleOwner) with a back-press dispatcher
// and the report-fully-drawn executor.
package androidx.activity;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.karumi.dexter.Dexter;
import com.zipoapps.permissions.PermissionRequester;

public class ComponentActivity extends Activity implements LifecycleOwner {
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(ComponentActivity.super::onBackPressed);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /**
     * Also forwards to PermissionRequester and Dexter; the real ComponentActivity routes results
     * through its registry instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.dispatch(this, permissions, grantResults);
        Dexter.onRequestPermissionsResult(this, permissions, grantResults);
    }

    /** Report-fully-drawn executor: holds the runnable still to run. */
    public static class ReportFullyDrawnExecutorImpl {
        public Runnable mRunnable;
    }
}
