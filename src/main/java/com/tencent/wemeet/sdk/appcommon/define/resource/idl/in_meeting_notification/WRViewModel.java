/*
 * Defines keys for in-meeting notification entries: integer ids for one kMap action, three result
 * actions and two kMap props, plus string field keys grouped as SetHoverFields,
 * ShowNotificationFields and UpdateNotificationFields. Each string is its constant name without
 * the leading Action_ or Prop_ and with the group joined to the stem, for example
 * Action_InmeetingNotification_SetHoverFields_kIntegerToken becomes
 * InmeetingNotificationSetHoverFields_kIntegerToken.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.in_meeting_notification;

public class WRViewModel {
    /**
     * SetHoverFields keys take the Action_ prefix, matching the Action_ kMapSetHover id, while the
     * two notification field groups take Prop_.
     */
    public static final String Action_InmeetingNotification_SetHoverFields_kBooleanIsHover = "InmeetingNotificationSetHoverFields_kBooleanIsHover";
    /**
     * A kIntegerToken key appears in all three groups, each as a distinct string because the group
     * name is part of the value.
     */
    public static final String Action_InmeetingNotification_SetHoverFields_kIntegerToken = "InmeetingNotificationSetHoverFields_kIntegerToken";
    public static final String Prop_InmeetingNotification_ShowNotificationFields_kBooleanIsShow = "InmeetingNotificationShowNotificationFields_kBooleanIsShow";
    public static final String Prop_InmeetingNotification_ShowNotificationFields_kIntegerShowPosition = "InmeetingNotificationShowNotificationFields_kIntegerShowPosition";
    public static final String Prop_InmeetingNotification_ShowNotificationFields_kIntegerToken = "InmeetingNotificationShowNotificationFields_kIntegerToken";
    public static final String Prop_InmeetingNotification_ShowNotificationFields_kIntegerType = "InmeetingNotificationShowNotificationFields_kIntegerType";
    public static final String Prop_InmeetingNotification_ShowNotificationFields_kPtrParams = "InmeetingNotificationShowNotificationFields_kPtrParams";
    public static final String Prop_InmeetingNotification_UpdateNotificationFields_kIntegerToken = "InmeetingNotificationUpdateNotificationFields_kIntegerToken";
    public static final String Prop_InmeetingNotification_UpdateNotificationFields_kIntegerType = "InmeetingNotificationUpdateNotificationFields_kIntegerType";
    public static final String Prop_InmeetingNotification_UpdateNotificationFields_kPtrParams = "InmeetingNotificationUpdateNotificationFields_kPtrParams";
    public static final int Action_InmeetingNotification_kMapSetHover = 711778;
    public static final int Action_InmeetingNotification_kResultDismiss = 955741;
    public static final int Action_InmeetingNotification_kResultNegative = 592224;
    public static final int Action_InmeetingNotification_kResultPositive = 176876;
    public static final int Prop_InmeetingNotification_kMapShowNotification = 1090405;
    public static final int Prop_InmeetingNotification_kMapUpdateNotification = 757764;
}
