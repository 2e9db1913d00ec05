/*
 * Coordinates traffic measurement. init reports the last 24 hours once. A scene is measured by
 * taking month-to-date mobile and wifi totals when it starts and again when it ends; the
 * difference is its traffic. Open scenes are held in scenes, keyed by name. finishScene moves
 * those with traffic into finishedData, and reportSceneTraffic sends that list only once no scene
 * remains open. Every query runs in a GlobalScope coroutine on Dispatchers.IO, so work from start,
 * switch and end calls can interleave, and a scene entry appears only after its coroutine has run.
 */
package com.tencent.wemeet.sdk.traffic

import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 流量监测分为整体统计和分场景统计。
 *
 * 整体流量统计查询最近 24 小时的流量并上报。
 */
object TrafficManager {
    /**
     * Set only after a successful init, so any later init call is ignored. A call made while
     * disabled leaves this false, so init can run again once enabled.
     */
    private var initialized: Boolean = false
    private var enabled: Boolean = false
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    private fun isEnabled(): Boolean {
        if (enabled) {
            return true
        }
        return false
    }

    // 场景流量统计
    data class TrafficData(
        var sceneName: String = "",
        var starTime: Long = 0,
        var endTime: Long = 0,
        var startMonthMobile: Long = 0,
        var startMonthWifi: Long = 0,
        var endMonthMobile: Long = 0,
        var endMonthWifi: Long = 0,
    )

    // 进行中的场景，按场景名缓存
    internal val scenes = ConcurrentHashMap<String, TrafficData>()
    /**
     * Holds finished scenes that have nonzero traffic until reportSceneTraffic sends them.
     */
    internal val finishedData = CopyOnWriteArrayList<TrafficData>()

    fun init(context: Context) {
        /**
         * setEnabled(true) must come before init, otherwise init does nothing.
         */
        if (initialized || !isEnabled()) {
            return
        }
        NetworkTraffic.init(context)
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, the last full day.
         */
        getOverallTraffic(24 * 60 * 60 * 1000L)
        initialized = true
    }

    /**
     * An empty string stands for "no scene". One snapshot serves both to close the old scene and
     * to open the new one, so no traffic falls between them.
     */
    fun switchScene(oldScene:String,newScene:String){
        if (!isEnabled() || !NetworkTraffic.isAvailable()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            val currentTime = System.currentTimeMillis()
            val monthStartTime = TrafficHelper.getMonthStartTime()
            val monthMobile = NetworkTraffic.getMobileTraffic(monthStartTime, currentTime).totalBytes
            val monthWifi = NetworkTraffic.getWifiTraffic(monthStartTime, currentTime).totalBytes

            // 先结束
            if (oldScene.isNotEmpty()) {
                finishScene(oldScene, currentTime, monthMobile, monthWifi)
            }

            // 再开始
            if (newScene.isNotEmpty()) {
                val startData = TrafficData(
                    sceneName = newScene,
                    starTime = currentTime,
                    startMonthMobile = monthMobile,
                    startMonthWifi = monthWifi
                )
                // A scene with the same name that is still open gets replaced, and its start
                // snapshot is lost.
                scenes[newScene] = startData
            }

            // Sends the report only when nothing remains open. For example, switchScene("a", "")
            // with only "a" open reports "a".
            if (scenes.isEmpty()) {
                reportSceneTraffic()
            }
        }
    }

    fun startScene(sceneName: String) {
        if (!isEnabled() || !NetworkTraffic.isAvailable()) {
            return
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "traffic scene, start=$sceneName",
            null, "unknown_file", "unknown_method", 0
        )
        // starTime and the snapshot come from when the coroutine runs, not from the call. An
        // endScene that runs earlier will not find this scene.
        GlobalScope.launch(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            val monthStartTime = TrafficHelper.getMonthStartTime()
            val startData = TrafficData(
                sceneName = sceneName,
                starTime = startTime,
                startMonthMobile = NetworkTraffic.getMobileTraffic(monthStartTime, startTime).totalBytes,
                startMonthWifi = NetworkTraffic.getWifiTraffic(monthStartTime, startTime).totalBytes
            )
            scenes[sceneName] = startData
        }
    }

    /**
     * The duration check looks only at sceneName, but once it passes, every open scene is
     * finished.
     */
    fun endScene(sceneName: String) {
        val currentTime:Long = System.currentTimeMillis()
        // currentTime is read before the coroutine starts, so the duration check and the end
        // snapshot window share the same end time.
        if (!isEnabled() || !NetworkTraffic.isAvailable() || !isDurationValid(sceneName,currentTime)) {
            return
        }
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "traffic scene, end=$sceneName",
            null, "unknown_file", "unknown_method", 0
        )
        GlobalScope.launch(Dispatchers.IO) {
            val monthStartTime = TrafficHelper.getMonthStartTime()
            val endMonthMobile = NetworkTraffic.getMobileTraffic(monthStartTime, currentTime).totalBytes
            val endMonthWifi = NetworkTraffic.getWifiTraffic(monthStartTime, currentTime).totalBytes
            // Iterating ConcurrentHashMap keys allows finishScene to remove entries during the
            // loop.
            scenes.keys.forEach { name ->
                finishScene(name, currentTime, endMonthMobile, endMonthWifi)
            }
            if (scenes.isEmpty()) {
                reportSceneTraffic()
            }
        }
    }

    /**
     * Covers the window [now − duration, now] for both network types.
     */
    private fun getOverallTraffic(duration: Long) {
        val endTime = System.currentTimeMillis()
        val startTime = endTime - duration
        GlobalScope.launch(Dispatchers.IO) {
            val mobile = NetworkTraffic.getMobileTraffic(startTime, endTime)
            val wifi = NetworkTraffic.getWifiTraffic(startTime, endTime)
            reportOverallTraffic(mobile, wifi)
        }
    }

    // 场景不存在时以当前时间计算，时长不足 2000ms 的场景不上报
    private fun isDurationValid(sceneName: String, currentTime: Long): Boolean {
        // An unknown scene falls back to the current time, giving about 0 ms, which is under the
        // limit, so endScene ignores it. A scene started at 10,000 and ended at 11,500 gives 1,500
        // ms, which is also rejected.
        val duration = currentTime - (scenes[sceneName]?.starTime ?: System.currentTimeMillis())
        if (duration < 2000) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "traffic report ignore , duration less than 2000 ms , duration=${duration}ms",
                null, "unknown_file", "unknown_method", 0
            )
            return false
        }
        return true
    }

    internal suspend fun reportSceneTraffic() {
        // The copy pins the exact items that get sent, even if finishScene adds more while
        // reporting runs.
        val reported = CopyOnWriteArrayList(finishedData)
        TrafficReporter.handleReportMeeting(reported)
        // Order matters: report a copy first, then remove only the reported items.
        finishedData.removeAll(reported)
        // The two-argument remove deletes an entry only if it still maps to this exact object, so
        // a newer scene with the same name is kept.
        reported.forEach { scenes.remove(it.sceneName, it) }
    }

    // 记录场景结束时的流量，有流量产生时加入待上报列表
    internal fun finishScene(sceneName: String, endTime: Long, endMonthMobile: Long, endMonthWifi: Long) {
        // Does nothing if the scene is not open.
        val data = scenes[sceneName] ?: return
        data.endTime = endTime
        data.endMonthMobile = endMonthMobile
        data.endMonthWifi = endMonthWifi
        // Both deltas are in KB. A start of 1,000 and an end of 1,350 give 350.
        val mobile = data.endMonthMobile - data.startMonthMobile
        val wifi = data.endMonthWifi - data.startMonthWifi
        // A scene with no positive delta is dropped, though it is still removed from scenes below.
        if (mobile > 0 || wifi > 0) {
            finishedData.add(data)
        }
        scenes.remove(sceneName)
    }

    internal suspend fun reportOverallTraffic(
        mobile: NetworkTraffic.TrafficItem,
        wifi: NetworkTraffic.TrafficItem
    ) {
        TrafficReporter.handleReportOverall(mobile, wifi)
    }

}
