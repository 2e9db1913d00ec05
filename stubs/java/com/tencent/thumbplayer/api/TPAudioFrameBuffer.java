// Stand-in for the ThumbPlayer SDK (not served by the registries): one decoded audio frame the player hands out.
package com.tencent.thumbplayer.api;

public class TPAudioFrameBuffer {
    public byte[][] data;
    public int format;
    public int channels;
    public long sampleRate;
}
