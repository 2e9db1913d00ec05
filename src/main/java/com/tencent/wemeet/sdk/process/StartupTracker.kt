/*
 * Measures app startup time and per-task times. beginProjectLaunch records a start time, and
 * endProjectLaunch stores the elapsed total under "ProjectFinish" in timings; recordTask stores
 * each task's duration there as a string. Each begin and end call also sets a QAPM memory or other
 * key and notifies AppStubHelper, and each task falls back to "project". endProjectLaunch must
 * follow beginProjectLaunch, otherwise the total is measured from zero.
 */
package com.tencent.wemeet.sdk.process

import android.os.SystemClock

import com.tencent.wemeet.app.qapm.QapmConfig
import com.tencent.wemeet.app.stub.AppStubHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.util.concurrent.ConcurrentHashMap

class StartupTracker {

    var totalCostMs = 0L
        private set

    private var startTimeMs = 0L

    /**
     * The synchronized getter only guards reading this reference; concurrent map writes rely on
     * ConcurrentHashMap itself.
     */
    @get:Synchronized
    val timings: MutableMap<String, String> = ConcurrentHashMap()


    fun beginProjectLaunch() {
        startTimeMs = SystemClock.elapsedRealtime()
        QapmConfig.instance.setMemoryKey("project")
        AppStubHelper.instance.handleFallback("project", null)
    }

    fun endProjectLaunch() {
        QapmConfig.instance.setOtherKey("project")
        AppStubHelper.instance.handleEnd("project")
        // elapsedRealtime is monotonic, so a start of 1000 and an end of 3500 give 2500 ms.
        totalCostMs = SystemClock.elapsedRealtime() - startTimeMs
        LoggerHolder.log(6, LogTag.DEFAULT.name, "VmLaunch： start up cost time: $totalCostMs ms", null, "unknown_file", "unknown_method", 0)
        timings["ProjectFinish"] = totalCostMs.toString()
    }

    @Synchronized
    fun recordTask(taskName: String, durationMs: Long) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "VmLaunch： Startup task $taskName cost time:  $durationMs ms, in thread: ${Thread.currentThread().name}", null, "unknown_file", "unknown_method", 0)
        timings[taskName] = durationMs.toString()
    }

    fun beginTask(taskName: String) {
        QapmConfig.instance.setMemoryKey(taskName)
        // Passing "project" names the overall launch key as this task's fallback.
        AppStubHelper.instance.handleFallback(taskName, "project")
    }

    // 单个任务结束
    fun endTask(taskName: String) {
        QapmConfig.instance.setOtherKey(taskName)
        AppStubHelper.instance.handleEnd(taskName)
    }
}
