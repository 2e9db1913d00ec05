/*
 * Closes every open scene at one end time: each gets the same month-to-date mobile and Wi-Fi
 * totals and is added to the finished list, and one scene-traffic report follows.
 */
package com.tencent.wemeet.sdk.traffic

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 结束所有场景，记录结束时的月流量并上报
 */
private suspend fun endScene(endTime: Long) {
    // Both totals are read once before the loop, so all scenes share identical end values.
    val endMonthMobile = NetworkTraffic.getMobileTraffic(TrafficHelper.getMonthStartTime(), endTime).totalBytes
    val endMonthWifi = NetworkTraffic.getWifiTraffic(TrafficHelper.getMonthStartTime(), endTime).totalBytes
    TrafficManager.scenes.forEach { (sceneName, sceneData) ->
        LoggerHolder.log(6, LogTag.DEFAULT.name, "traffic end all scene=${sceneData.sceneName}",
            null, "unknown_file", "unknown_method", 0)
        sceneData.endTime = endTime
        sceneData.endMonthWifi = endMonthWifi
        sceneData.endMonthMobile = endMonthMobile
        TrafficManager.finishedData.add(sceneData)
    }
    TrafficManager.reportSceneTraffic()
}
