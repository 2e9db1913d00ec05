/*
 * Holds constants for statistics events. There are int codes for the scene of a permission request
 * and string names for events and keys. The int scenes can be checked by lint through the
 * source-retained StatisticsDataKeyPermissonScene annotation. The strings are plain literals, so
 * the compiler cannot catch a change to their text.
 */
package com.tencent.wemeet.sdk.appcommon.define;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatisticsEventDefine {
    /**
     * Scene codes run from 1 to 4, so 0 is not a valid scene under this annotation. A new scene
     * has to be added both as a constant and to this list.
     */
    @IntDef({
            StatisticsDataKey_Permisson_FloatMic,
            StatisticsDataKey_Permisson_ToolBar,
            StatisticsDataKey_Permisson_InWaitingRoom,
            StatisticsDataKey_Permisson_VoiceRecord,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticsDataKeyPermissonScene{}
    public static final int StatisticsDataKey_Permisson_FloatMic = 1;
    public static final int StatisticsDataKey_Permisson_ToolBar = 2;
    public static final int StatisticsDataKey_Permisson_InWaitingRoom = 3;
    public static final int StatisticsDataKey_Permisson_VoiceRecord = 4;

    /**
     * These four click event names share the prefix meetingpage_impanel_null_ and end in _click.
     */
    public final static String kEventMessageCopyClick = "meetingpage_impanel_null_message_copy_null_click";
    public final static String kEventPhotoMessageSaveClick = "meetingpage_impanel_null_photomessage_save_null_click";
    public final static String kEventAddCameraSendClick = "meetingpage_impanel_null_add_camera_send_click";
    public final static String kEventAddPhotoSendClick = "meetingpage_impanel_null_add_photo_send_click";

    /**
     * The four permission keys share the prefix permission_ and name camera, audio, screen capture
     * and accessibility.
     */
    public static final String kKeyPermissionCamera = "permission_camera";
    public static final String kKeyPermissionAudio = "permission_audio";
    public static final String kKeyPermissionScreenCapture = "permission_screen_capture";
    public static final String kKeyPermissionAccessibility = "permission_accessibility";
    /**
     * Unlike the permission keys above it, this name carries no permission_ prefix.
     */
    public static final String kEventMeetingInviteResult = "meeting_invite_result";

    /** 同意权限且允许不再询问 */
    public static final String kEventPermissionAwaysAllow = "request_permission_aways_allow";
    /** 拒绝权限且允许不再询问 */
    public static final String kEventPermissionDenyNotAskAgain = "request_permission_deny_not_ask_again";
    /** 拒绝权限但是不允许不再询问 */
    public static final String kEventPermissionDenyAskAgain = "request_permission_deny_ask_again";

    /** 首次拒绝权限 */
    public static final String kEventPermissionDeny = "request_permission_deny";
    /** 弹框确认去设置权限 */
    public static final String kEventPermissionConfirmToSetting = "request_permission_confirm_to_settings";
    /** 弹框取消去设置权限 */
    public static final String kEventPermissionCancelToSetting = "request_permission_cancel_to_settings";
    
    /** 申请权限流程异常 */
    public static final String kEventPermissionException = "request_exception";

    /** 窗口拖动/贴边 */
    public static final String kEventFloatingWindowDrag = "floating_window_screen_share_drag";
}
