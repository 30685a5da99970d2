/*
 * Routes every system back press to goBack, which subclasses can override; by default it finishes
 * the activity.
 */
package base;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

/**
 * Base screen: system back goes to {@link #goBack()}.
 */
public class BaseActivity extends ComponentActivity {
    private final FragmentManager supportFragmentManager = new FragmentManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this activity as owner, so the callback is active only while the
        // activity is started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });
    }

    public FragmentManager getSupportFragmentManager() {
        return supportFragmentManager;
    }

    /** Leaves the screen. */
    public void goBack() {
        finish();
    }
}
