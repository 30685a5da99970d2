// Stand-in for a Vungle ad-loader internal step.
package com.vungle.ads.internal.load;

public class c_2 {
    public static void a(c_2 loader) {
    }
}
