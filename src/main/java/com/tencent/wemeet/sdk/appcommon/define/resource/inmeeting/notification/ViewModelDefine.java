/*
 * Integer codes a notification view uses for its type, its icon and its position. Type and icon
 * both use 0 for none, while position uses -1 for none so that 0 can name the in-meeting top-right
 * corner; an int left at its default 0 therefore means no type and no icon but a real position.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
public class ViewModelDefine {

    /**
     * Source-only marker matching the type codes 0 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingNotificationNotificationType {
    }

    /**
     * Source-only marker matching the icon codes 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingNotificationNotificationIcon {
    }

    /**
     * Source-only marker matching the positions -1, 0 and 1.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetInMeetingNotificationNotificationPosition {
    }

    // Define kNotificationTypeNone
    public static final int InMeeting_Notification_kNotificationTypeNone = 0;

    // Define kNotificationTypeCommon
    public static final int InMeeting_Notification_kNotificationTypeCommon = 1;

    // Define kNotificationTypePhoneSimple
    public static final int InMeeting_Notification_kNotificationTypePhoneSimple = 2;

    // Define kNotificationTypeMessage
    public static final int InMeeting_Notification_kNotificationTypeMessage = 3;

    // Define kNotificationTypeGoods
    public static final int InMeeting_Notification_kNotificationTypeGoods = 4;



    // Define kNotificationIconNone
    public static final int InMeeting_Notification_kNotificationIconNone = 0;

    // Define kNotificationIconRequestHelp
    public static final int InMeeting_Notification_kNotificationIconRequestHelp = 1;

    // Define kNotificationIconUrl
    public static final int InMeeting_Notification_kNotificationIconUrl = 2;



    // Define kPositionNone
    public static final int InMeeting_Notification_kPositionNone = -1;

    // Define kInMeetingRightTop
    public static final int InMeeting_Notification_kInMeetingRightTop = 0;

    // Define kScreenRightTop
    public static final int InMeeting_Notification_kScreenRightTop = 1;


}
