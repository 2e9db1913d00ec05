/*
 * Groups three small int enumerations for notification settings (alert type, countdown open state
 * and button location), each with its own source-only annotation type.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.notificaiton_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewModelDefine {

    public static final int NotificationSetting_kTypeSimple = 0;
    public static final int NotificationSetting_kTypeImage = 1;

    /**
     * Close is 0 and open is 1, so a zero-initialized int field reads as closed.
     */
    public static final int NotificationSetting_kCountDownOpenStateClose = 0;
    public static final int NotificationSetting_kCountDownOpenStateOpen = 1;

    /**
     * Button locations start at 1, so 0 is not a listed location.
     */
    public static final int NotificationSetting_kButtonLocationTypeBottom = 1;
    public static final int NotificationSetting_kButtonLocationTypeTopRightIn = 2;
    public static final int NotificationSetting_kButtonLocationTypeTopRightOut = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNotificationSettingAlertType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNotificationSettingCountDownOpenState {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetNotificationSettingButtonLocationType {}


}
