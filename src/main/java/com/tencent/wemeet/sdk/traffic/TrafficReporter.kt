/*
 * Turns scene and overall traffic into key/value maps and writes them to the log on
 * Dispatchers.Main, but only while reportEnabled is true. For scenes, the deltas are summed per
 * name into "<name>_mobile" and "<name>_wifi" entries. A scene named "meeting" must also pass
 * isReportValid and adds its duration in seconds. If that check fails, the whole call returns
 * without logging, even though TrafficManager still removes those items afterwards.
 */
package com.tencent.wemeet.sdk.traffic

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 定义场景的上报格式和逻辑
 */
internal object TrafficReporter {
    @JvmStatic
    fun isReportEnabled(): Boolean {
        return reportEnabled
    }

    @JvmStatic
    fun setReportEnabled(enabled: Boolean) {
        reportEnabled = enabled
    }

    /**
     * Defaults to false, so nothing is reported until setReportEnabled(true). The report methods
     * read it on the Main dispatcher.
     */
    private var reportEnabled = false

    suspend fun handleReportMeeting(list: CopyOnWriteArrayList<TrafficManager.TrafficData>) {
        val map = linkedMapOf<String, String>()
        list.forEach { data ->
            val mobileKey = "${data.sceneName}_mobile"
            // Entries with the same scene name add up, since the stored string is parsed back and
            // incremented.
            var mobileTotal = map[mobileKey]?.toLong() ?: 0
            mobileTotal += data.endMonthMobile - data.startMonthMobile
            // A total of zero or less is not stored. For example, −5 leaves the key absent, so a
            // later item for that name starts again from 0.
            if (mobileTotal > 0) {
                map[mobileKey] = mobileTotal.toString()
            }
            val WifiKey = "${data.sceneName}_wifi"
            var WifiTotal = map[WifiKey]?.toLong() ?: 0
            WifiTotal += data.endMonthWifi - data.startMonthWifi
            if (WifiTotal > 0) {
                map[WifiKey] = WifiTotal.toString()
            }
            if (data.sceneName == "meeting") {
                // The check uses the running totals for this name. Mobile 150 and wifi 120 are
                // both below 200, so the call returns and nothing is logged.
                if (!isReportValid(mobileTotal,WifiTotal,data.starTime,data.endTime)){
                    // This return leaves handleReportMeeting entirely, not just the forEach
                    // lambda, because forEach is inline.
                    return;
                }

                // Integer seconds: 125,400 ms gives "125".
                map["meeting_duration"] =
                    ((data.endTime - data.starTime) / 1000).toString()
            }
        }

        // This line is logged whether or not reportEnabled is set.
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "traffic report =$map",
            null, "unknown_file", "unknown_method", 0
        )
        withContext(Dispatchers.Main) {
            if (reportEnabled) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "traffic report meeting=$map",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        }
    }

    /**
     * Receive bytes map to downstream and send bytes map to upstream; the values are the KB
     * figures from NetworkTraffic.
     */
    suspend fun handleReportOverall(
        mobile: NetworkTraffic.TrafficItem,
        wifi: NetworkTraffic.TrafficItem
    ) {

        val map = linkedMapOf<String, String>()
        map["wifi_upstream"] = wifi.txBytes.toString()
        map["wifi_downstream"] = wifi.rxBytes.toString()

        map["mobile_upstream"] = mobile.txBytes.toString()
        map["mobile_downstream"] = mobile.rxBytes.toString()


        withContext(Dispatchers.Main) {
            if (reportEnabled) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "traffic report overall=$map",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        }
    }


    /**
     * Not a suspend function, so queryTraffic can call it; the log write is started on Main and
     * not awaited.
     */
    fun handleReportGetTrafficError(message: String) {
        // 协程处理
        GlobalScope.launch(Dispatchers.Main) {
            if (reportEnabled) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "traffic report error=$message",
                    null, "unknown_file", "unknown_method", 0
                )
            }
        }
    }

    private fun isReportValid(
        mobile: Long,
        wifi: Long,
        startTime: Long,
        endTime: Long
    ): Boolean {
        // Both values must be below 200 for the report to be rejected; one value of 200 or more is
        // enough to pass. The callers pass these in KB.
        if (mobile < 200 && wifi < 200) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "traffic report ignore ,  size less than 200KB , mobile=${mobile}KB | wifi=${wifi}KB",
                null, "unknown_file", "unknown_method", 0
            )
            return false
        }
        val duration = endTime - startTime
        // Rejects only an end time earlier than the start; zero passes.
        if (duration < 0) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "traffic report ignore ,  duration=${duration}",
                null, "unknown_file", "unknown_method", 0
            )
            return false
        }
        return true

    }
}
