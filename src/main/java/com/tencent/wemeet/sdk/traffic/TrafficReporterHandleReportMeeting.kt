/*
 * Forwards the given meeting traffic details unchanged under the meeting_traffic_detail event.
 */
package com.tencent.wemeet.sdk.traffic

import com.tencent.wemeet.sdk.appcommon.Statistics

/**
 * 上报会议流量明细
 */
private suspend fun handleReportMeeting(details: Map<String, String>) {
    Statistics.stat("meeting_traffic_detail", details)
}
