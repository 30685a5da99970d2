// Stand-in for AppMetrica's activation waiter.
package io.appmetrica.analytics.impl;

public class ActivationWaiter {
    public static void notifyWaitFinished(ActivationWaiter waiter) {
    }
}
