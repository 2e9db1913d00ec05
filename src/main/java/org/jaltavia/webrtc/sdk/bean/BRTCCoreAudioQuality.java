/*
 * Maps the three audio quality profiles to nativeIndex values 0, 1 and 2, which equal their
 * declaration order.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 音频质量
 */
public enum BRTCCoreAudioQuality {
    SPEECH(0),    // 语音
    DEFAULT(1),   // 默认
    MUSIC(2)      // 音乐
    ;

    BRTCCoreAudioQuality(int index) {
        this.nativeIndex = index;
    }

    public final int nativeIndex;
    public int getNativeIndex() {
        return nativeIndex;
    }
}
