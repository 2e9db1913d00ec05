/*
 * Holds waiting-room notification property ids as ints, checked by one source-retained @IntDef.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.waiting_room;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RProp {

    @IntDef(value = {
            WaitingRoomNotificationVm_kUiData,
            WaitingRoomNotificationVm_kWaitingMemberNotificationVisible,
            WaitingRoomNotificationVm_kWaitingMemberCountChanged,
            WaitingRoomNotificationVm_kWaitingMemberIsSharedScreenMode
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropWaitingRoomNotificationVmWaitingRoomVm {
    }

    public static final int WaitingRoomNotificationVm_kUiData = 400200;
    public static final int WaitingRoomNotificationVm_kWaitingMemberNotificationVisible = 400201;
    public static final int WaitingRoomNotificationVm_kWaitingMemberCountChanged = 400202;
    public static final int WaitingRoomNotificationVm_kWaitingMemberIsSharedScreenMode = 400203;

}
