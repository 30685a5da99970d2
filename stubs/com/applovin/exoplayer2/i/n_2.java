// Stand-in for a merged AppLovin lambda: a callback bound to a target and a kind.
package com.applovin.exoplayer2.i;

public class n_2 {
    public final Object a;
    public final int b;

    public n_2(Object target, int kind) {
        a = target;
        b = kind;
    }
}
