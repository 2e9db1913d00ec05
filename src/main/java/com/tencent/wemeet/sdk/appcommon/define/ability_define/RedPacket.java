/*
 * Defines two int code sets for red packets, their status and their receive status, each checked
 * by lint through a source-retained IntDef annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RedPacket {
    // 红包状态
    public static final int kRedPacketAvailable = 0;
    public static final int kRedPacketNoPermission = 1;
    public static final int kRedPacketAlreadyReceived = 2;
    /**
     * Status codes skip 3, so 3 is outside RedPacketStatus even though it is a valid
     * RedPacketReceiveStatus.
     */
    public static final int kRedPacketAllReceived = 4;
    public static final int kRedPacketExpired = 5;

    @IntDef({
            kRedPacketAvailable,
            kRedPacketNoPermission,
            kRedPacketAlreadyReceived,
            kRedPacketAllReceived,
            kRedPacketExpired
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedPacketStatus {}

    // 红包领取状态
    public static final int kRedPacketNotPayed = 1;
    public static final int kRedPacketPayed = 2;
    public static final int kRedPacketPartlyReceived = 3;

    /**
     * Values 1 and 2 occur in both sets, so the annotation on the parameter, not the number, tells
     * which meaning applies.
     */
    @IntDef({
            kRedPacketNotPayed,
            kRedPacketPayed,
            kRedPacketPartlyReceived
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedPacketReceiveStatus {}
}
