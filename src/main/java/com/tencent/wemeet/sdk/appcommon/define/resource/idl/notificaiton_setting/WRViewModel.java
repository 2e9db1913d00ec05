/*
 * Ids for the notification setting alert: a UI data map property read through six string keys,
 * three more property ids, and two click action ids for closing and going to settings.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.idl.notificaiton_setting;

public class WRViewModel {
    public final static int Prop_NotificationSetting_kMapUiData = 157155;
    /**
     * Keys are NotificationSetting plus UiDataFields_ plus type and field, e.g.
     * NotificationSettingUiDataFields_kIntegerType.
     */
    public final static String Prop_NotificationSetting_UiDataFields_kIntegerType = "NotificationSettingUiDataFields_kIntegerType";
    public final static String Prop_NotificationSetting_UiDataFields_kStringImagePath = "NotificationSettingUiDataFields_kStringImagePath";
    public final static String Prop_NotificationSetting_UiDataFields_kIntegerButtonLocation = "NotificationSettingUiDataFields_kIntegerButtonLocation";
    public final static String Prop_NotificationSetting_UiDataFields_kBooleanIsGif = "NotificationSettingUiDataFields_kBooleanIsGif";
    /**
     * Countdown flag and countdown time travel as a pair in the map; a separate int property below
     * carries the remaining time.
     */
    public final static String Prop_NotificationSetting_UiDataFields_kBooleanIsCountdown = "NotificationSettingUiDataFields_kBooleanIsCountdown";
    public final static String Prop_NotificationSetting_UiDataFields_kIntegerCountdownTime = "NotificationSettingUiDataFields_kIntegerCountdownTime";
    public final static int Prop_NotificationSetting_kBooleanOpenSystemNotificationSetting = 153095;
    public final static int Prop_NotificationSetting_kIntegerCountDownTimeRemaining = 643318;
    public final static int Prop_NotificationSetting_kMapCLoseNotificationSettingAlert = 1079676;
    public final static int Action_NotificationSetting_kClickCloseButton = 910502;
    public final static int Action_NotificationSetting_kClickGoSetting = 1005294;
}
