// Stand-in for ExoPlayer's VideoFrameReleaseHelper (no video is played in this app).
package com.applovin.exoplayer2.video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public static void updateDefaultDisplay(VideoFrameReleaseHelper helper, Display display) {
    }

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
