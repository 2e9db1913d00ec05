/*
 * Gives each logging module a distinct single bit and a bracketed label. A set of modules can then
 * be folded into one integer mask by combine, or into a readable string by toHumanReading.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * 日志模块标签
 */
public enum BRTCCoreLogModuleTag {
    LM_UNKNOWN(0, "[UNKNOWN]"),               // 未知模块
    LM_APICALL(0x01 << 0, "[APICALL]"),       // 接口调用
    LM_ADM(0x01 << 1, "[ADM]"),               // 音频设备模块
    LM_VDM(0x01 << 2, "[VDM]"),               // 视频设备模块
    LM_SIGNAL(0x01 << 3, "[SIGNAL]"),         // 信令模块
    LM_DATACHANNEL(0x01 << 4, "[DATA]"),      // 数据通道
    LM_JOIN(0x01 << 5, "[JOIN]"),             // 进房模块
    LM_LOCAL(0x01 << 6, "[LOCAL]"),           // 本地流
    LM_REMOTE(0x01 << 7, "[REMOTE]"),         // 远端流
    LM_EVENT(0x01 << 8, "[EVENT]"),           // 事件
    LM_OBJECT(0x01 << 9, "[OBJECT]"),         // 对象创建/销毁
    LM_CODEC(0x01 << 10, "[CODEC]"),          // 编解码模块
    LM_QOE(0x01 << 11, "[QOE]"),              // QOE模块
    LM_APM(0x01 << 12, "[APM]"),
    ;

    BRTCCoreLogModuleTag(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public final String name;
    public final int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public static int combine(BRTCCoreLogModuleTag[] tags) {
        // ORs the bits together: APICALL 1, ADM 2 and SIGNAL 8 give 11. LM_UNKNOWN adds nothing,
        // duplicates change nothing, and an empty array gives 0.
        int sum = 0;
        for (BRTCCoreLogModuleTag tag : tags) {
            sum |= tag.getValue();
        }

        return sum;
    }

    public static String toHumanReading(BRTCCoreLogModuleTag[] tags) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        for (BRTCCoreLogModuleTag tag : tags) {
            builder.append(tag.getName());
        }
        // The PLATFORM label is always appended last, so tags APICALL and ADM give
        // ([APICALL][ADM][PLATFORM]) and an empty array gives ([PLATFORM]).
        builder.append("[PLATFORM])");
        return builder.toString();
    }
}
