package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

/**
 * 视频旋转角度
 */
public enum BRTCCoreVideoRotation {
    /**
     * nativeIndex counts quarter turns, e.g. ROTATION_270 is 3.
     */
    ROTATION_0(0), //    旋转 0 度。
    ROTATION_90(1),    //    旋转 90 度。
    ROTATION_180(2),   //    旋转 180 度。
    ROTATION_270(3),   //    旋转 270 度。
    ;

    public int nativeIndex;
    BRTCCoreVideoRotation(int index) {
        nativeIndex = index;
    }

    @CalledByNative
    public int getRotationIndex() {
        return nativeIndex;
    }
}
