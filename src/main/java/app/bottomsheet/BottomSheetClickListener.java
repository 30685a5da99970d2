package app.bottomsheet;

import R.k_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The target state is fixed at construction. Every call passes it to behavior.C and reports the
 * event as handled.
 */
public final class BottomSheetClickListener implements k_2 {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(final BottomSheetBehavior behavior, final int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean a(final View child) {
        behavior.C(state);
        return true;
    }
}
