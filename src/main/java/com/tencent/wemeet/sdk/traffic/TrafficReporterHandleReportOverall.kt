/*
 * Forwards the given daily overall traffic details unchanged under the
 * android_overall_daily_traffic_detail event.
 */
package com.tencent.wemeet.sdk.traffic

import com.tencent.wemeet.sdk.appcommon.Statistics

/**
 * 上报每日整体流量明细
 */
private suspend fun handleReportOverall(details: Map<String, String>) {
    Statistics.stat("android_overall_daily_traffic_detail", details)
}
