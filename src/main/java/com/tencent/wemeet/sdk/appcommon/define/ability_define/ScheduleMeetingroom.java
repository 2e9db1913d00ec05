/*
 * Defines the meeting room status codes closed 0, open 1 and occupied 2, and the IntDef annotation
 * that lets lint check an int status against these three values.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScheduleMeetingroom {
    // 会议室状态枚举
    public static final int ScheduleMeetingRoom_kMeetingRoomStatusClose = 0;
    public static final int ScheduleMeetingRoom_kMeetingRoomStatusOpen = 1;
    public static final int ScheduleMeetingRoom_kMeetingRoomStatusOccuPied = 2;

    /**
     * Closed is 0, so a default int equals the closed status.
     */
    @IntDef({
            ScheduleMeetingRoom_kMeetingRoomStatusClose,
            ScheduleMeetingRoom_kMeetingRoomStatusOpen,
            ScheduleMeetingRoom_kMeetingRoomStatusOccuPied
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScheduleMeetingRoomMeetingRoomStatus {}
}
