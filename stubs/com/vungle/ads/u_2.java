// Stand-in for a Vungle ad internal.
package com.vungle.ads;

public class u_2 {
}
