/*
 * Immutable snapshot of receiving statistics for one remote user's stream. Native code fills it
 * through the constructor's seventeen arguments, and toString renders it as one log line.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreRemoteStatistics {
    /**
     * Arguments are positional and most are int, so this order must match what the native caller
     * passes. Swapping two int parameters would still compile but mislabel the values.
     */
    @CalledByNative
    public BRTCCoreRemoteStatistics(String userId, int finalLoss, int audioPacketLoss, int videoPacketLoss, int width, int height, int frameRate, int videoBitrate, int audioSampleRate, int audioBitrate, int availableRecvBandwidth, int jitterBufferDelay, int audioTotalBlockTime, int audioBlockRate, int videoTotalBlockTime, int videoBlockRate, BRTCCoreVideoStreamType streamType) {
        this.userId = userId;
        this.finalLoss = finalLoss;
        this.audioPacketLoss = audioPacketLoss;
        this.videoPacketLoss = videoPacketLoss;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.availableRecvBandwidth = availableRecvBandwidth;
        this.jitterBufferDelay = jitterBufferDelay;
        this.audioTotalBlockTime = audioTotalBlockTime;
        this.audioBlockRate = audioBlockRate;
        this.videoTotalBlockTime = videoTotalBlockTime;
        this.videoBlockRate = videoBlockRate;
        this.streamType = streamType;
    }

    public final String userId;         //    远端用户Id
    public final int finalLoss;         //     最终丢包率
    public final int audioPacketLoss;   //      音频丢包率
    public final int videoPacketLoss;   //      视频丢包率
    public final int width;             //    视频流宽
    public final int height;            //    视频流高
    public final int frameRate;         //    视频接收帧率
    public final int videoBitrate;      //    视频接收码率（kbps）
    public final int audioSampleRate;   //         音频采样率
    public final int audioBitrate;      //    音频接收码率（kbps）
    public final int availableRecvBandwidth;//   接收方向可用带宽
    public final int jitterBufferDelay; //    Jitter Buffer延时
    public final int audioTotalBlockTime; // 音频卡顿时长
    public final int audioBlockRate;    // 音频卡顿率
    public final int videoTotalBlockTime;// 视频卡顿时长
    public final int videoBlockRate;    // 视频卡顿率

    public final BRTCCoreVideoStreamType streamType; //   流类型（大画面、小画面、辅流）

    @Override
    public String toString() {
        // Prints the video figures, then the audio figures, then bandwidth, jitter delay, final
        // loss and stream type. For 640x360 at 15 fps, 500 kbps, block time 0, block rate 0 and
        // loss 2 the video part reads Video: {640x360@15fps, 500kbps, total_block_time: 0,
        // block_rate: 0, pkg_loss: 2}. Units follow only the frame rate and bitrates; the other
        // figures print bare.
        return "[uid: " + userId +
                ", " +
                "Video: {" + width + "x" + height + "@" + frameRate + "fps, " + videoBitrate + "kbps, total_block_time: " + videoTotalBlockTime + ", block_rate: " + videoBlockRate + ", pkg_loss: " + videoPacketLoss + "}" +
                ", " +
                "Audio:{sample: " + audioSampleRate + ", " + audioBitrate + "kbps, total_block_time: " + audioTotalBlockTime + ", block_rate: " + audioBlockRate + ", pkg_loss: " + audioPacketLoss + "}" +
                ", " +
                "bandwidth: " + availableRecvBandwidth +
                ", " +
                "jitter_buffer_delay: " + jitterBufferDelay +
                ", " +
                "final_loss: " + finalLoss +
                ", " +
                "streamType: " + streamType +
                "]";
    }
}
