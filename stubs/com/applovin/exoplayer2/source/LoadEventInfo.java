// Stand-in for ExoPlayer's LoadEventInfo.
package com.applovin.exoplayer2.source;

public class LoadEventInfo {
}
