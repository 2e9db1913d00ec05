/*
 * Holds the integer codes for a settings message module as two parallel sets, events and call
 * functions. Both are numbered 0 to 6 in the same order, so matching entries share a value. Both
 * sets carry a source-retention @IntDef, so lint checks annotated ints against them, while at run
 * time they are plain ints.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.inmeeting.settings;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("all")
public class ModelDefine {
    /**
     * Seven events valued 0 to 6 in list order. Getter and setter entries for the guide-view flag
     * sit side by side at 2 and 3. A value of 7 or more falls outside the set, and lint reports it
     * where the annotation is used.
     */
    @IntDef({
        SettingsMessage_kEventSelectSettingItem,
        SettingsMessage_kEventGetSelectSettingItem,
        SettingsMessage_kEventSetIsOnGuideView,
        SettingsMessage_kEventGetIsOnGuideView,
        SettingsMessage_kEventGetSelectSettingItemParam,
        SettingsMessage_kEventOnJoinMeetingCameraOpenChange,
        SettingsMessage_kEventTileLayoutSettingChange,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingsMessageSettingsMessageEvent {}

    /**
     * 定义设置事件
     */
    public static final int SettingsMessage_kEventSelectSettingItem = 0;
    public static final int SettingsMessage_kEventGetSelectSettingItem = 1;
    public static final int SettingsMessage_kEventSetIsOnGuideView = 2;
    public static final int SettingsMessage_kEventGetIsOnGuideView = 3;
    public static final int SettingsMessage_kEventGetSelectSettingItemParam = 4;
    public static final int SettingsMessage_kEventOnJoinMeetingCameraOpenChange = 5;
    public static final int SettingsMessage_kEventTileLayoutSettingChange = 6;
    /**
     * Mirrors the event set one for one, so 5 names the camera-open-change entry in both. The
     * value alone cannot tell the two sets apart.
     */
    @IntDef({
        SettingsMessage_kCallFuncSelectSettingItem,
        SettingsMessage_kCallFuncGetSelectSettingItem,
        SettingsMessage_kCallFuncSetIsOnGuideView,
        SettingsMessage_kCallFuncGetIsOnGuideView,
        SettingsMessage_kCallFuncGetSelectSettingItemParam,
        SettingsMessage_kCallFuncOnJoinMeetingCameraOpenChange,
        SettingsMessage_kCallFuncTileLayoutSettingChange,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetSettingsMessageSettingsMessageCallFunc {}

    /**
     * 选择设置项
     */
    public static final int SettingsMessage_kCallFuncSelectSettingItem = 0;
    public static final int SettingsMessage_kCallFuncGetSelectSettingItem = 1;
    public static final int SettingsMessage_kCallFuncSetIsOnGuideView = 2;
    public static final int SettingsMessage_kCallFuncGetIsOnGuideView = 3;
    public static final int SettingsMessage_kCallFuncGetSelectSettingItemParam = 4;
    public static final int SettingsMessage_kCallFuncOnJoinMeetingCameraOpenChange = 5;
    public static final int SettingsMessage_kCallFuncTileLayoutSettingChange = 6;

}
