// Stands in for Material's BottomSheetBehavior: keeps the sheet's state and its shape drawable.
package com.google.android.material.bottomsheet;

import com.google.android.material.shape.MaterialShapeDrawable;

public class BottomSheetBehavior {
    /** The sheet's shape drawable; may be null. */
    public MaterialShapeDrawable materialShapeDrawable;
    /** 3 expanded, 4 collapsed, 5 hidden, 6 half-expanded. */
    public int state = 4;

    /** Moves the sheet to the state. */
    public void setState(int state) {
        this.state = state;
    }
}
