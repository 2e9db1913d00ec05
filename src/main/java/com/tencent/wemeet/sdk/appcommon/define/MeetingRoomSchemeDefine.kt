/*
 * Keeps one page URI as a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define

object MeetingRoomSchemeDefine {
    const val SCHEME_MEETING_ROOM = "wemeet://page/meeting_room" // 会议室
}
