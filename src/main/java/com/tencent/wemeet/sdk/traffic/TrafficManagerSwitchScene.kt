/*
 * Ends one scene and opens another at a single shared timestamp and traffic snapshot, so the
 * closed scene's end totals equal the new scene's start totals and no bytes fall between them.
 */
package com.tencent.wemeet.sdk.traffic

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 结束当前场景并切换到新场景
 */
private suspend fun switchScene(fromScene: String, toScene: String) {
    val endTime = System.currentTimeMillis()
    val endMonthMobile = NetworkTraffic.getMobileTraffic(TrafficHelper.getMonthStartTime(), endTime).totalBytes
    val endMonthWifi = NetworkTraffic.getWifiTraffic(TrafficHelper.getMonthStartTime(), endTime).totalBytes

    TrafficManager.finishScene(fromScene, endTime, endMonthMobile, endMonthWifi)
    // 已结束的场景超过50个时，结束meeting场景并上报，然后重新开始meeting场景
    if (TrafficManager.finishedData.size > 50) {
        TrafficManager.finishScene("meeting", endTime, endMonthMobile, endMonthWifi)
        TrafficManager.reportSceneTraffic()
        // Restarting at endTime with the same totals keeps meeting's next interval contiguous with
        // the one just reported.
        TrafficManager.scenes["meeting"] =
            TrafficManager.TrafficData("meeting", endTime, 0,  endMonthMobile, endMonthWifi, 0, 0)
    }

    // Logs each buffered scene's Wi-Fi bytes as end minus start month total; e.g. 5000 minus 3000
    // logs size=2000.
    TrafficManager.finishedData.forEach { sceneData ->
        LoggerHolder.log(6, LogTag.DEFAULT.name, "traffic switch from=$fromScene to=$toScene, buffer=${sceneData.sceneName} " +
            ",size=${sceneData.endMonthWifi - sceneData.startMonthWifi}", null, "unknown_file", "unknown_method", 0)
    }
    TrafficManager.scenes[toScene] = TrafficManager.TrafficData(
        toScene,
        endTime,
        0,
        endMonthMobile,
        endMonthWifi,
        0,
        0
    )
}
