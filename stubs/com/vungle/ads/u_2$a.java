// Stand-in for a Vungle ad internal step (a top-level class named u_2$a, as its Kotlin caller names it).
package com.vungle.ads;

public class u_2$a {
    public static void a(u_2 ad) {
    }
}
