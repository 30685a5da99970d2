// Stand-in for an AppMetrica internal step.
package io.appmetrica.analytics.impl;

public class h2_2 {
    public static void a(h2_2 target) {
    }
}
