/*
 * Opens a scene by storing its month-to-date mobile and Wi-Fi totals under its id, replacing any
 * scene already kept under that id.
 */
package com.tencent.wemeet.sdk.traffic

/**
 * 开始一个场景，记录开始时的月流量
 */
private suspend fun startScene(sceneId: String) {
    val startTime = System.currentTimeMillis()
    val startMonthMobileData = NetworkTraffic.getMobileTraffic(TrafficHelper.getMonthStartTime(), startTime)
    val startMonthWifiData = NetworkTraffic.getWifiTraffic(TrafficHelper.getMonthStartTime(), startTime)
    // Only the id, start time and two start totals are known here; the zero arguments hold no
    // measurement.
    TrafficManager.scenes[sceneId] = TrafficManager.TrafficData(
        sceneId,
        startTime,
        0,
        startMonthMobileData.totalBytes,
        startMonthWifiData.totalBytes,
        0,
        0
    )
}
