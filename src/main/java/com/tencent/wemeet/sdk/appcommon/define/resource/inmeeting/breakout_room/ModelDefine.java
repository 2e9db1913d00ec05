/*
 * Declares two parallel sets of int message codes for the breakout room page, events and call
 * functions. Each set is followed by an empty source-retention annotation that the compiler
 * discards.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.breakout_room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 分组页面的消息类 */
public class ModelDefine {
    public static final int BreakoutRoomMessage_kEventIMBroadcastGroupIDChanged = 0;

    public static final int BreakoutRoomMessage_kEventBreakoutCountDown = 1;

    public static final int BreakoutRoomMessage_kEventBreakoutRoomStateUpdated = 2;

    public static final int BreakoutRoomMessage_kEventCallBreakoutRoomFunction = 3;

    public static final int BreakoutRoomMessage_kEventCloudRecordStatePush = 4;

    public static final int BreakoutRoomMessage_kEventBreakoutRoomUserAllExit = 5;

    /** 分组页面发出的消息 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetBreakoutRoomMessageBreakoutRoomMessageEvent {

    }

    /**
     * Call-function codes reuse the event names with matching values 0 to 5, so each event and its
     * call function share a number, for example 3 for CallBreakoutRoomFunction. That pairing holds
     * only while the two lists are changed in step.
     */
    public static final int BreakoutRoomMessage_kCallFuncIMBroadcastGroupIDChanged = 0;

    public static final int BreakoutRoomMessage_kCallFuncBreakoutCountDown = 1;

    public static final int BreakoutRoomMessage_kCallFuncBreakoutRoomStateUpdated = 2;

    public static final int BreakoutRoomMessage_kCallFuncCallBreakoutRoomFunction = 3;

    public static final int BreakoutRoomMessage_kCallFuncCloudRecordStatePush = 4;

    public static final int BreakoutRoomMessage_kCallFuncBreakoutRoomUserAllExit = 5;

    /** 分组页面接收的消息 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetBreakoutRoomMessageBreakoutRoomMessageCallFunc {

    }
}
