/*
 * Live streaming page URIs. Two sit under premeeting and inmeeting, and the other three sit
 * directly under page/.
 */
package com.tencent.wemeet.sdk.appcommon.define

object MeetingLiveSchemeDefine {
    const val SCHEME_MEETING_LIVE_SETTING = "wemeet://page/meeting_live_setting" // 会议直播弹窗
    const val SCHEME_PREMEETING_LIVE = "wemeet://page/premeeting/live" // 预览页摄像头预览
    const val SCHEME_INMEETING_LIVE = "wemeet://page/inmeeting/live" // 会中发起直播
    const val SCHEME_WATCH_LIVE = "wemeet://page/watch_live" // 外部观看直播
    const val SCHEME_OVERSEAS_LIVE = "wemeet://page/overseas_live" // 腾讯会议海外版，观看直播
}
