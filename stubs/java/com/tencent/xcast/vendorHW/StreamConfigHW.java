package com.tencent.xcast.vendorHW;

import android.media.ImageReader;

/**
 * Stand-in for the media engine's per-stream encoder config of the vendor camera path (the
 * vendor extension can't be had here): the stream id, its size and rate, whether it is enabled,
 * and the ImageReader that receives its frames.
 */
public class StreamConfigHW {
    public boolean isEnabled;
    public ImageReader imageReader;

    private int streamId;
    private Integer width = 1280;
    private Integer height = 720;
    private int fps = 30;
    private int bitrate;

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Sets the encoder values and reports whether any of them changed.
     */
    public boolean update(int width, int height, int fps, int bitrate) {
        boolean changed = this.width != width || this.height != height || this.fps != fps || this.bitrate != bitrate;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bitrate = bitrate;
        return changed;
    }
}
