// Stand-in for an AppMetrica internal step.
package io.appmetrica.analytics.impl;

public class p0_2 {
    public void q() {
    }
}
