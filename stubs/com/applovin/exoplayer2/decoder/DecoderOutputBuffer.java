// Stand-in for ExoPlayer's DecoderOutputBuffer and its owner.
package com.applovin.exoplayer2.decoder;

public abstract class DecoderOutputBuffer {
    public interface Owner {
        void releaseOutputBuffer(DecoderOutputBuffer outputBuffer);
    }
}
