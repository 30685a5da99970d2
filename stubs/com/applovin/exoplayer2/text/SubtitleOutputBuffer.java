// Stand-in for ExoPlayer's SubtitleOutputBuffer.
package com.applovin.exoplayer2.text;

import com.applovin.exoplayer2.decoder.DecoderOutputBuffer;

public class SubtitleOutputBuffer extends DecoderOutputBuffer {
}
