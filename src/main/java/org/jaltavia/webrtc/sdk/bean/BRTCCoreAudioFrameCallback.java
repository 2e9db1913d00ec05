/*
 * Native code invokes these callbacks with audio frames taken at different stages. Only
 * onPlayAudioFrame also carries the remote userId, and each frame it passes already holds its own
 * copy of the samples, made in BRTCCoreAudioFrame's constructor.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public interface BRTCCoreAudioFrameCallback {

    /**
     * 录制的原始音频数据回调
     */
    @CalledByNative
    void onCapturedRawAudioFrame(BRTCCoreAudioFrame feame);

    /**
     * 本地处理后的音频数据回调
     */
    @CalledByNative
    void onLocalProcessedAudioFrame(BRTCCoreAudioFrame feame);

    /**
     * 远端音频数据回调
     */
    @CalledByNative
    void onPlayAudioFrame(BRTCCoreAudioFrame feame, String userId);

    /**
     * 混音后播放的音频数据回调
     */
    @CalledByNative
    void onMixedPlayAudioFrame(BRTCCoreAudioFrame feame);

    /**
     * 自定义渲染的音频数据回调
     */
    @CalledByNative
    void onCustomAudioRenderingFrame(BRTCCoreAudioFrame feame);
}
