/*
 * Defines two room-switch states, 0 for none and 1 while switching, checked by lint through a
 * source-retention @IntDef. Because the none state is 0, an int field that was never set reads as
 * not switching.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.room_switch;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class ViewModelDefine {
    @IntDef({
        RoomSwitch_kStateNone,
        RoomSwitch_kStateRoomSwitching,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetRoomSwitchState {}

    /**
     * 房间切换状态
     */
    public static final int RoomSwitch_kStateNone = 0;
    public static final int RoomSwitch_kStateRoomSwitching = 1;
}
