// Stands in for Material's BottomSheetBehavior: keeps the sheet's state and its shape drawable.
package com.google.android.material.bottomsheet;

import Q2.f_2;

public class BottomSheetBehavior {
    /** The sheet's shape drawable; may be null. */
    public f_2 i;
    /** 3 expanded, 4 collapsed, 5 hidden, 6 half-expanded. */
    public int state = 4;

    /** setState: moves the sheet to the state. */
    public void C(int state) {
        this.state = state;
    }
}
