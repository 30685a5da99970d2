// Stand-in for Vungle's ad loader and its asset-download listener.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.DownloadRequest;

import java.io.File;

public abstract class BaseAdLoader {
    public static class AssetDownloadListener {
        /** Handles a downloaded ad asset (no ads are loaded in this app). */
        public static void handleDownloadedFile(File file, AssetDownloadListener listener, DownloadRequest request,
                BaseAdLoader loader) {
        }
    }
}
