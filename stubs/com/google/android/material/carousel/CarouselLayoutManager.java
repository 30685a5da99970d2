// Stand-in for Material's CarouselLayoutManager: its refresh step (no carousel in this app).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public void n1() {
    }
}
