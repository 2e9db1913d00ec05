/*
 * Integer codes for in-meeting notifications: call functions that show, update, remove, query,
 * reset and answer a notification, events reporting show, update and remove, and the reasons a
 * notification was removed. The call functions and the events share the numbers 0, 1 and 2 for
 * show, update and remove, while the removal reasons run from 0 to 5.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Silences the IDE's narrower-visibility suggestion; the constants here are compile-time values
 * inlined into every caller.
 */
@SuppressWarnings("WeakerAccess")
public class ModelDefine {

    /**
     * Source-only marker, dropped at compilation, whose name matches the call-function codes 0 to
     * 6; 5 and 6 are the negative and positive result calls.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingNotificationCallFunc {
    }

    /**
     * Source-only marker matching the event codes 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingNotificationEvent {
    }

    /**
     * Source-only marker matching the removal reasons 0 to 5; since 0 is timeout, an int left at
     * its default reads as a timeout.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingNotificationRemoveReason {
    }

    // Define kCallFuncShowNotification
    public static final int InMeeting_Notification_kCallFuncShowNotification = 0;

    // Define kCallFuncUpdateNotification
    public static final int InMeeting_Notification_kCallFuncUpdateNotification = 1;

    // Define kCallFuncRemoveNotification
    public static final int InMeeting_Notification_kCallFuncRemoveNotification = 2;

    // Define kCallFuncIsShowingNotification
    public static final int InMeeting_Notification_kCallFuncIsShowingNotification = 3;

    // Define kCallFuncReset
    public static final int InMeeting_Notification_kCallFuncReset = 4;

    // Define kCallFuncResultNegative
    public static final int InMeeting_Notification_kCallFuncResultNegative = 5;

    // Define kCallFuncResultPositive
    public static final int InMeeting_Notification_kCallFuncResultPositive = 6;



    // Define kEventShowNotification
    public static final int InMeeting_Notification_kEventShowNotification = 0;

    // Define kEventUpdateNotification
    public static final int InMeeting_Notification_kEventUpdateNotification = 1;

    // Define kEventRemoveNotification
    public static final int InMeeting_Notification_kEventRemoveNotification = 2;




    // 0-超时,1-父View销毁,2-负向点击,3-正向点击,4-被用户消失,5-被接口调用消失
    // Define kRemoveReasonTimeout
    public static final int InMeeting_Notification_kRemoveReasonTimeout = 0;

    // Define kRemoveReasonParentDestroy
    public static final int InMeeting_Notification_kRemoveReasonParentDestroy = 1;

    // Define kRemoveReasonNegativeClick
    public static final int InMeeting_Notification_kRemoveReasonNegativeClick = 2;

    // Define kRemoveReasonPositiveClick
    public static final int InMeeting_Notification_kRemoveReasonPositiveClick = 3;

    // Define kRemoveReasonDismissByUser
    public static final int InMeeting_Notification_kRemoveReasonDismissByUser = 4;

    // Define kRemoveReasonDismissByApiCall
    public static final int InMeeting_Notification_kRemoveReasonDismissByApiCall = 5;


}
