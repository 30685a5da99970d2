package app.bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The target state is fixed at construction. Every call passes it to behavior.setState and reports the
 * event as handled.
 */
public final class BottomSheetClickListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetClickListener(final BottomSheetBehavior behavior, final int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(final View child, final CommandArguments arguments) {
        behavior.setState(state);
        return true;
    }
}
