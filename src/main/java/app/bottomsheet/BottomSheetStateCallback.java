package app.bottomsheet;

import J2.s_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds the behavior and whether the change came from the user. No logic is defined here.
 */
public final class BottomSheetStateCallback implements s_2.a_2 {

    public final BottomSheetBehavior behavior;
    public final boolean fromUser;

    public BottomSheetStateCallback(final BottomSheetBehavior behavior, final boolean fromUser) {
        this.behavior = behavior;
        this.fromUser = fromUser;
    }
}
