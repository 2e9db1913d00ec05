/*
 * Sends a failure statistic only while reporting is not enabled, then enables it, so later errors
 * are skipped while the flag stays set.
 */
package com.tencent.wemeet.sdk.traffic

import com.tencent.wemeet.sdk.appcommon.Statistics

/**
 * 上报获取流量失败的信息
 */
private suspend fun handleReportGetTrafficError(errorMsg: String) {
    if (!TrafficReporter.isReportEnabled()) {
        val map = mutableMapOf<String, String>()
        map["msg"] = errorMsg
        Statistics.stat("meeting_traffic_fail_info", map)
        TrafficReporter.setReportEnabled(true)
    }
}
