/*
 * Reads mobile and Wi-Fi traffic for the given window and passes both items unchanged to one
 * overall report.
 */
package com.tencent.wemeet.sdk.traffic

/**
 * 获取指定时间段内的整体流量并上报
 */
private suspend fun getOverallTraffic(startTime: Long, endTime: Long) {
    val dataMobile: NetworkTraffic.TrafficItem = NetworkTraffic.getMobileTraffic(startTime, endTime)
    val dataWifi: NetworkTraffic.TrafficItem = NetworkTraffic.getWifiTraffic(startTime, endTime)
    TrafficManager.reportOverallTraffic(dataMobile, dataWifi)
}
