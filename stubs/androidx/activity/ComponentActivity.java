// Stand-in for androidx.activity.ComponentActivity: an Activity (a LifecycleOwner) with a back-press dispatcher,
// the activity-result registry and the report-fully-drawn executor.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.karumi.dexter.Dexter;
import com.zipoapps.permissions.PermissionRequester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequester.dispatch(this, permissions, grantResults);
        Dexter.onRequestPermissionsResult(this, permissions, grantResults);
    }

    /** Report-fully-drawn executor: holds the runnable still to run. */
    public static class e_2 {
        public Runnable d;
    }

    /** Activity-result registry. */
    public static class f {
        /** request code to key */
        public final Map<Integer, String> a = new HashMap<>();
        /** keys launched and waiting for a result */
        public final ArrayList<String> d = new ArrayList<>();
        /** callbacks by key */
        public final Map<String, e.e_2.a_2> e_4 = new HashMap<>();
        /** results kept until a callback is registered */
        public final Map<String, Object> f = new HashMap<>();
        /** raw results kept until a callback is registered */
        public final Bundle g = new Bundle();

        /** Delivers (resultCode, data) for requestCode to its callback, or keeps it as a pending result. */
        public boolean a(int requestCode, int resultCode, Intent data) {
            String key = a.get(requestCode);
            if (key == null) {
                return false;
            }
            e.e_2.a_2 holder = e_4.get(key);
            if (holder != null && holder.a != null && d.remove(key)) {
                holder.a.onActivityResult(data);
            } else {
                f.remove(key);
                g.putParcelable(key, data);
            }
            return true;
        }
    }
}
