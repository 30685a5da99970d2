// Stand-in for an internal step of Material's time picker (no time picker in this app).
package com.google.android.material.timepicker;

public class c_2 {
    public void h() {
    }
}
