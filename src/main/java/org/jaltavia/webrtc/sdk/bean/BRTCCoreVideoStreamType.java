/*
 * Maps three video stream kinds to nativeIndex values 0, 1 and 2, and back again.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

/**
 * 视频流类型
 */
public enum BRTCCoreVideoStreamType {
    BIG(0),   // 大画面
    SMALL(1), // 小画面
    SUB(2)    // 辅流
    ;
    BRTCCoreVideoStreamType(int index) {
        nativeIndex = index;
    }

    public final int nativeIndex;
    public int getNativeIndex() {
        return nativeIndex;
    }


    @CalledByNative
    public static BRTCCoreVideoStreamType fromNativeIndex(int index) {
        for (BRTCCoreVideoStreamType type : BRTCCoreVideoStreamType.values()) {
            if (type.getNativeIndex() == index) {
                return type;
            }
        }

        throw new IllegalArgumentException("Unknown BRTCCoreVideoStreamType: " + index);
    }

    public static BRTCCoreVideoStreamType getTypeByIndex(int index) {
        return fromNativeIndex(index);
    }
}
