/*
 * Orders the log filter levels by rising severity, with nativeIndex running 0 to 4 in declaration
 * order, the same as each constant's ordinal.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 日志过滤等级
 */
public enum  BRTCCoreLogLevel {

    VERBOSE(0),     // 最详细的日志
    INFO(1),        // 信息
    WARNING(2),     // 警告
    ERROR(3),       // 错误
    NONE(4)         // 不打印日志
    ;

    BRTCCoreLogLevel(int nativeIndex) {
        this.nativeIndex = nativeIndex;
    }
    public final int nativeIndex;
    public int getNativeIndex() {
        return nativeIndex;
    }
}
