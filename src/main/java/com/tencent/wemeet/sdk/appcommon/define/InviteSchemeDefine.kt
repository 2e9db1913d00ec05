/*
 * URI constants for invitation and sharing pages, spread over the meeting_info, premeeting,
 * inmeeting, share and top-level page paths. As compile-time constants they are copied into each
 * call site, so changing a path means rebuilding every module that uses it.
 */
package com.tencent.wemeet.sdk.appcommon.define

object InviteSchemeDefine {
    const val SCHEME_MEETING_INFO_INVITE_LIST =
        "wemeet://page/meeting_info/invite_list" // 预约成功后会议详情, 邀请页面
    const val SCHEME_PREMEETING_INVITE = "wemeet://page/premeeting/invite"
    /**
     * Its segment has no separator, unlike the pstn_ paths further down.
     */
    const val SCHEME_PSTNINVITE = "wemeet://page/pstninvite"
    const val SCHEME_INMEETING_MEETINGINFO = "wemeet://page/inmeeting/meetinginfo"
    const val SCHEME_CLOUD_RECORD_SHARE_SHEET = "wemeet://page/cloud_record_share_sheet" // 云录制分享
    const val SCHEME_SHARE_AFTER_SCHEDULE = "wemeet://page/share/after_schedule" // 预约成功分享界面
    const val SCHEME_SHARE_MEETING = "wemeet://page/share/meeting" // 会中分享界面
    /**
     * This path and the one below share the inmeeting/invite_wework_ stem and differ only in their
     * final word.
     */
    const val SCHEME_INMEETING_INVITE_WEWORK_WINDOW =
        "wemeet://page/inmeeting/invite_wework_window" // 邀请邀请企微用户会中浮窗
    const val SCHEME_INMEETING_INVITE_WEWORK_LIST =
        "wemeet://page/inmeeting/invite_wework_list" // 邀请邀请企微用户列表
    const val SCHEME_PSTN_COUNTRY_TELE_LIST =
        "wemeet://page/pstn_country_tele_list" // 免费电话国家选择列表
    const val SCHEME_PSTN_INVITE_WEBVIEW = "wemeet://page/pstn_invite_webview" // 免费电话邀请Webview
    const val SCHEME_PSTN_SELECT_OUT_NUMBER =
        "wemeet://page/pstn_select_out_number" // 免费号码邀请本地化选择对外号码

}
