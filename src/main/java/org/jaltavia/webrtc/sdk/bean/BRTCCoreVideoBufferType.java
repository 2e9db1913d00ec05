package org.jaltavia.webrtc.sdk.bean;

/**
 * Has no constants, so no value of this type can be created.
 */
public enum BRTCCoreVideoBufferType {
    ;

    BRTCCoreVideoBufferType() {
    }
}
