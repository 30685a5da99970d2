// Stand-in for Yandex's viewability cache (no ads are shown in this app).
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class ViewabilityStatusCache {
    public static void update(Context context, ViewportMetrics metrics, CallbackContext callbackContext,
            ViewabilityStatusCache cache) {
    }

    public static class CallbackContext {
    }
}
