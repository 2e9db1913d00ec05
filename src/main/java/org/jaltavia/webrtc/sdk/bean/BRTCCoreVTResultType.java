/*
 * Three result codes shared with native code, with nativeIndex equal to declaration order.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public enum BRTCCoreVTResultType {
    SUCCUESS(0),
    REPEAT(1),
    FAILED(2);

    BRTCCoreVTResultType(int index) {
        this.nativeIndex  = index;
    }

    public final int nativeIndex;

    public int getNativeIndex() {
        return nativeIndex;
    }

    @CalledByNative
    public static BRTCCoreVTResultType fromIndex(int index) {
        BRTCCoreVTResultType[] typeValues = values();
        return typeValues[index];
    }
}
