/*
 * URI constants for pages used before joining a meeting, most under page/premeeting/.
 */
package com.tencent.wemeet.sdk.appcommon.define

object JoinMeetingSchemeDefine {
    const val SCHEME_MEETING_CARD = "wemeet://page/meeting_card"
    const val SCHEME_PREMEETING_JOIN = "wemeet://page/premeeting/join"
    const val SCHEME_PREMEETING_SELECT_JOIN_MODE =
        "wemeet://page/premeeting/select_join_mode" // 选择加入会议方式（音视频、语音、&静音不开摄像头、静音开摄像头）
    /**
     * Its text begins with the whole SCHEME_PREMEETING_SELECT_JOIN_MODE value, so any prefix
     * comparison against that constant would also accept this one.
     */
    const val SCHEME_PREMEETING_SELECT_JOIN_MODE_QT =
        "wemeet://page/premeeting/select_join_mode_qt" // 活动：选择加入会议方式（音视频、语音、&静音不开摄像头、静音开摄像头）
    const val SCHEME_MEETING_WEB_ACTIVITY_CARD =
        "wemeet://page/meeting_web_activity_card" // 预览页运营卡短，打开WebView
}
