/*
 * Holds the integer codes for a red-packet message module as two parallel sets, events and call
 * functions. Each set has nine values, 0 to 8, listed in the same order, so the Nth event and the
 * Nth call function share a number. Each set is guarded by its own @IntDef with source retention,
 * which lets Android lint check that an annotated int takes one of the listed values but leaves
 * nothing behind at run time. Only compile-time constants are declared here, with no state or
 * methods.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.red_packet;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class ModelDefine {
    /**
     * Only lint reads this list. Because retention is SOURCE, a value outside 0 to 8 still
     * compiles when lint is not run, and nothing checks it while the app runs.
     */
    @IntDef({
        RedPacketMessage_kEventRedPacketNewMessageReceived,
        RedPacketMessage_kEventRedPacketAvailableCountChanged,
        RedPacketMessage_kEventSingleRedPacketStatusChanged,
        RedPacketMessage_kEventParseRedPacketMessage,
        RedPacketMessage_kEventGetAvailableRedPacketCount,
        RedPacketMessage_kEventGetRedPacketLimit,
        RedPacketMessage_kEventQueryRedPacketHistory,
        RedPacketMessage_kEventGetWebinarRedPacketEnable,
        RedPacketMessage_kEventWebinarRedPacketEnableChanged,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRedPacketMessageRedPacketMessageEvent {}

    /**
     * 定义红包会议事件
     */
    public static final int RedPacketMessage_kEventRedPacketNewMessageReceived = 0;
    public static final int RedPacketMessage_kEventRedPacketAvailableCountChanged = 1;
    public static final int RedPacketMessage_kEventSingleRedPacketStatusChanged = 2;
    public static final int RedPacketMessage_kEventParseRedPacketMessage = 3;
    public static final int RedPacketMessage_kEventGetAvailableRedPacketCount = 4;
    public static final int RedPacketMessage_kEventGetRedPacketLimit = 5;
    public static final int RedPacketMessage_kEventQueryRedPacketHistory = 6;
    public static final int RedPacketMessage_kEventGetWebinarRedPacketEnable = 7;
    public static final int RedPacketMessage_kEventWebinarRedPacketEnableChanged = 8;
    /**
     * Mirrors the event list entry for entry, so 3, for example, names the parse entry in both
     * sets. A bare int cannot tell which set it came from; only the annotation on the variable
     * can.
     */
    @IntDef({
        RedPacketMessage_kCallFuncRedPacketNewMessageReceived,
        RedPacketMessage_kCallFuncRedPacketAvailableCountChanged,
        RedPacketMessage_kCallFuncSingleRedPacketStatusChanged,
        RedPacketMessage_kCallFuncParseRedPacketMessage,
        RedPacketMessage_kCallFuncGetAvailableRedPacketCount,
        RedPacketMessage_kCallFuncGetRedPacketLimit,
        RedPacketMessage_kCallFuncQueryRedPacketHistory,
        RedPacketMessage_kCallFuncGetWebinarRedPacketEnable,
        RedPacketMessage_kCallFuncWebinarRedPacketEnableChanged,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRedPacketMessageRedPacketMessageCallFunc {}

    /**
     * 接收红包消息
     */
    public static final int RedPacketMessage_kCallFuncRedPacketNewMessageReceived = 0;
    public static final int RedPacketMessage_kCallFuncRedPacketAvailableCountChanged = 1;
    public static final int RedPacketMessage_kCallFuncSingleRedPacketStatusChanged = 2;
    public static final int RedPacketMessage_kCallFuncParseRedPacketMessage = 3;
    public static final int RedPacketMessage_kCallFuncGetAvailableRedPacketCount = 4;
    public static final int RedPacketMessage_kCallFuncGetRedPacketLimit = 5;
    public static final int RedPacketMessage_kCallFuncQueryRedPacketHistory = 6;
    public static final int RedPacketMessage_kCallFuncGetWebinarRedPacketEnable = 7;
    /**
     * This is the last call function at 8, matching the last event at 8. An entry added to one set
     * without a partner at 9 in the other ends the one-to-one numbering.
     */
    public static final int RedPacketMessage_kCallFuncWebinarRedPacketEnableChanged = 8;

}
