// Stand-in for Yandex's load controller and its listener (no ads are loaded in this app).
package com.yandex.mobile.ads.impl;

public class LoadController {
    public interface Listener {
        static void notifyResult(Listener listener, LoadController controller, LoadRequest request, LoadResult result) {
        }
    }
}
