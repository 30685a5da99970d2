// Stand-in for an AppMetrica internal step over an argument array.
package io.appmetrica.analytics.impl;

public class m1_2 {
    public static void a(Object[] args) {
    }
}
