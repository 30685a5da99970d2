// Stand-in for androidx.fragment.app.DialogFragment: shows the fragment's view in a platform Dialog over the host.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike AndroidX, whose show commits a fragment transaction and runs the callbacks later, this
 * show builds a platform Dialog and calls every hook at once with null saved state.
 */
public class DialogFragment {
    private Activity activity;
    private Dialog dialog;
    private Bundle arguments;

    /** Creates the dialog, builds the view into it and shows it, calling the lifecycle hooks in order. */
    public void show(FragmentManager manager, String tag) {
        activity = manager.activity;
        dialog = new Dialog(activity);
        View view = onCreateView(LayoutInflater.from(dialog.getContext()), null, null);
        if (view != null) {
            dialog.setContentView(view);
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        dialog.show();
        onStart();
        onResume();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }
}
