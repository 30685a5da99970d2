// Stand-in for a Vungle internal step.
package com.vungle.ads.internal;

public class k_2 {
    public static void b(k_2 target) {
    }
}
