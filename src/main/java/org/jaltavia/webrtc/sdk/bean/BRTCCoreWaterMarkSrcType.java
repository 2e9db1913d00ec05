/*
 * Identifies a watermark source as file, BGRA32 or RGBA32 data, with indices 0 to 2 in declaration
 * order.
 */
package org.jaltavia.webrtc.sdk.bean;

public enum BRTCCoreWaterMarkSrcType {
    WATER_MARK_SRC_TYPE_FILE(0),
    WATER_MARK_SRC_TYPE_BGRA32(1),
    WATER_MARK_SRC_TYPE_RGBA32(2);

    BRTCCoreWaterMarkSrcType(int index) { nativeIndex = index; }

    public int nativeIndex;
    public int getTypeIndex(){
        return nativeIndex;
    }
}
