/*
 * Pairs a BottomSheetBehavior with a fromUser flag for use as a window-insets listener. Both
 * values are fixed at construction, and these two fields are the class's only members besides the
 * constructor.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.ViewUtils;

public final class BottomSheetStateCallback implements ViewUtils.OnApplyWindowInsetsListener {

    public final BottomSheetBehavior behavior;
    public final boolean fromUser;

    public BottomSheetStateCallback(final BottomSheetBehavior behavior, final boolean fromUser) {
        this.behavior = behavior;
        this.fromUser = fromUser;
    }
}
