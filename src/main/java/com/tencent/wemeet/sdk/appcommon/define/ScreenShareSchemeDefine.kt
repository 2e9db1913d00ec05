package com.tencent.wemeet.sdk.appcommon.define

object ScreenShareSchemeDefine {
    /**
     * 会中
     */
    const val SCHEME_INMEETING_WHITEBOARD = "wemeet://page/inmeeting/whiteboard"
    const val SCHEME_INMEETING_ANNOTATION = "wemeet://page/inmeeting/annotation"
    const val SCHEME_INMEETING_COOPERATION = "wemeet://page/inmeeting/cooperation"
    const val SCHEME_INMEETING_COOPERATION_TOOLBAR =
        "wemeet://page/inmeeting/cooperation_toolbar"
    const val SCHEME_INMEETING_WINDOW_SHARE = "wemeet://page/inmeeting/window_share"
    const val SCHEME_INMEETING_COOPERATION_TIP = "wemeet://page/inmeeting/cooperation_tip"
    /**
     * This path keeps the camelCase segment cooperationSetting, unlike its snake_case neighbours,
     * and any matching must use it exactly as written.
     */
    const val SCHEME_INMEETING_COOPERATION_SETTING =
        "wemeet://page/inmeeting/cooperationSetting"
    const val SCHEME_INMEETING_NOTIFICATION_SCREEN_SHARE_TIME =
        "wemeet://page/inmeeting/notification_screen_share_time"
    const val SCHEME_INMEETING_SHARE_TRACKER = "wemeet://page/inmeeting/share_tracker"
    const val SCHEME_INMEETING_SCREEN_SHARE_TOOLBAR =
        "wemeet://page/inmeeting/screen_share_toolbar"
    /**
     * This path sits directly under page/, outside the inmeeting/ prefix that the constants above
     * share.
     */
    const val SCHEME_WATERMARK = "wemeet://page/watermark"
    /**
     * 预入会
     */
    const val SCHEME_ROOMS_MEETING_SETTING = "wemeet://page/rooms_meeting_setting"
    const val SCHEME_ROOMS_FUNCTION_INTRODUCED = "wemeet://page/rooms_function_introduced"
    const val SCHEME_ROOMS_FUNCTION_GUIDE = "wemeet://page/rooms_function_guide"
}
