package base;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import minebex.photomaker.piccollage6.R;

/**
 * Base of the frame editors. System back runs {@link #handleBackPressed()}, which either closes an open panel
 * or releases the screen by emptying its view tree; the screen finishes only in the second case.
 */
public abstract class BaseActivity2 extends BaseActivity {
    public abstract void handleBackPressed();

    @Override
    public void goBack() {
        handleBackPressed();
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() == 0) {
            finish();
        }
    }

    /** Same as a system back. */
    public void navigateBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /** Explains how to move, pinch and turn the photos. */
    public void showHelpDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.help_title)
                .setMessage(R.string.help_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
