// Stand-in for Vungle's mraid.js loader (no ads are loaded in this app).
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.WorkExecutor;
import com.vungle.ads.internal.util.PathProvider;

public class MraidJsLoader {
    public static void downloadJs(DownloadCallback callback, PathProvider pathProvider, Downloader downloader,
            WorkExecutor executor) {
    }

    public interface DownloadCallback {
    }
}
