package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Commands and meeting data or status callbacks for the in-meeting service.
 */
interface ServiceControl {
    fun stop()
    fun refreshMeeting()
    fun leaveMeeting()
    fun enterMeeting()
    fun onMeetingDataChanged(data: Variant.Map)
    fun onMeetingStatusChanged(data: Variant.Map)
}
