// Stand-in for ExoPlayer's SimpleSubtitleDecoder: keeps released output buffers for reuse.
package com.applovin.exoplayer2.text;

import java.util.ArrayDeque;

public class SimpleSubtitleDecoder {
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    protected void releaseOutputBuffer(SubtitleOutputBuffer buffer) {
        availableOutputBuffers.add(buffer);
    }
}
