/*
 * Immutable snapshot of sending statistics for one local stream. Native code builds it in a single
 * constructor call, and toString formats it as one log line.
 */
package org.jaltavia.webrtc.sdk.bean;

import androidx.annotation.NonNull;

import com.baijiayun.CalledByNative;

public class BRTCCoreLocalStatistics {
    @CalledByNative
    public BRTCCoreLocalStatistics(int width, int height, int frameRate, int videoBitrate, int audioSampleRate, int audioBitrate, int availableSendBandwidth, BRTCCoreVideoStreamType streamType) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.availableSendBandwidth = availableSendBandwidth;
        this.streamType = streamType;
    }

    public final int width;        //    视频流宽
    public final int height;        //    视频流高
    public final int frameRate;    //    视频发送帧率
    public final int videoBitrate;    //    视频发送码率（kbps）
    public final int audioSampleRate; //  音频发送采样率
    public final int audioBitrate; //    音频发送码率（kbps）
    public final int availableSendBandwidth;                                                                                       //    发送方向可用带宽
    public final BRTCCoreVideoStreamType streamType; //    流类型（大画面、小画面、辅流）

    @NonNull
    @Override
    public String toString() {
        // For 1280x720 at 15 fps, 800 kbps video, 48000 sample rate, 64 kbps audio, bandwidth 1500
        // and stream BIG this gives [Video: {1280x720@15fps, 800kbps}, Audio:{sample: 48000,
        // 64kbps}, bandwidth: 1500, streamType: BIG]. The stream type prints by enum name, and as
        // null if none was given.
        return "[" +
                "Video: {" + width + "x" + height + "@" + frameRate + "fps, " + videoBitrate + "kbps}" +
                ", " +
                "Audio:{sample: " + audioSampleRate + ", " + audioBitrate + "kbps}" +
                ", " +
                "bandwidth: " + availableSendBandwidth +
                ", " +
                "streamType: " + streamType +
                "]";
    }
}
