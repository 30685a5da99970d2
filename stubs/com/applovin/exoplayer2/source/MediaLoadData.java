// Stand-in for ExoPlayer's MediaLoadData.
package com.applovin.exoplayer2.source;

public class MediaLoadData {
}
