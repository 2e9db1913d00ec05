/*
 * Two URI constants for past meetings, both under page/history/.
 */
package com.tencent.wemeet.sdk.appcommon.define

object HistoricalMeetingsSchemeDefine {
    const val SCHEME_HISTORY_MEETING_LIST = "wemeet://page/history/meeting_list" // 历史会议列表
    const val SCHEME_HISTORY_MEETING_INFO = "wemeet://page/history/meeting_info" // 历史会议详情
}
