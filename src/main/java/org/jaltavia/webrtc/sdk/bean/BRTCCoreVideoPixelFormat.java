/*
 * Lists five video pixel formats, identified by ordinal.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public enum BRTCCoreVideoPixelFormat {
    I420,
    TEXTURE_2D,
    BGRA32,
    NV12,
    RGBA32;

    BRTCCoreVideoPixelFormat(){}

    @CalledByNative
    public static BRTCCoreVideoPixelFormat fromIndex(int index) {
        BRTCCoreVideoPixelFormat[] typeValues = values();
        return typeValues[index];
    }
}
