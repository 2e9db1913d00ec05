/*
 * Defines the style codes 1 to 4 for the cancel and delete confirmation alerts of scheduled
 * meetings and the split scene codes 0 to 2, each set with a source-retained IntDef annotation
 * that lint checks.
 */
package com.tencent.wemeet.sdk.appcommon.define.ability_define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ScheduleMeeting {
    // 预约会议取消、删除确认框样式类型
    public static final int kAlertCancelMeeting = 1;
    public static final int kAlertDeleteMeeting = 2;
    public static final int kAlertMeetingInfoCancel = 3;
    public static final int kAlertCancelEnroll = 4;

    /**
     * Alert types start at 1, so 0 is outside PremeetingAlertType.
     */
    @IntDef({
        kAlertCancelMeeting, kAlertDeleteMeeting, kAlertMeetingInfoCancel,kAlertCancelEnroll
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PremeetingAlertType {}

    /**
     * None is 0, so an unset int field equals IpadSplitSceneTypeNone.
     */
    public static final int IpadSplitSceneTypeNone = 0;
    public static final int IpadSplitSceneTypeChat = 1;
    public static final int IpadSplitSceneTypeOpenAppBox = 2;

    @IntDef({
        IpadSplitSceneTypeNone,IpadSplitSceneTypeChat,IpadSplitSceneTypeOpenAppBox
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface IpadSplitSceneType {}
}
