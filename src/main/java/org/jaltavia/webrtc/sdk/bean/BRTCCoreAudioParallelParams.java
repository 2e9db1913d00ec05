package org.jaltavia.webrtc.sdk.bean;

public enum BRTCCoreAudioParallelParams {
    ;

    BRTCCoreAudioParallelParams() {
    }
}
