/*
 * Reports recent process exit reasons to statistics, each exit only once. It reads the stored last
 * exit timestamp and fetches up to 10 historical exits. It logs every exit, posts only those newer
 * than that timestamp as sticky statistics on the main dispatcher, and finally stores the newest
 * timestamp seen.
 */
package com.tencent.wemeet.sdk.launch

import android.app.ActivityManager

import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.getAppSettings
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanExitReasons(manager: ActivityManager, exitTask: LastExitTask) {
    val lastExitTimestamp = getAppSettings(AppContextHolder.application).getLong("last_exit_timestamp", 0)
    // A null package name selects this app's own package, and pid 0 selects all of its processes.
    val historicalProcessExitReasons = manager.getHistoricalProcessExitReasons(null, 0, 10)
    historicalProcessExitReasons.forEachIndexed { index, applicationExitInfo ->
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$index $applicationExitInfo base64 state=${exitTask.encodeProcessSummary(applicationExitInfo)}", null, "unknown_file", "unknown_method", 0)
        if (BuildVariant.isDebugChannel().not()) {
            exitTask.logLines(applicationExitInfo.traceInputStream)
        }
        // only exits newer than the last stored one are reported
        if (applicationExitInfo.timestamp <= lastExitTimestamp) {
            return@forEachIndexed
        }
        val map = exitTask.buildExitInfoMap(applicationExitInfo)
        withContext(Dispatchers.Main) {
            Statistics.statSticky("historical_process_exit_reasons", map)
        }
    }
    // Taken over every fetched exit, not only the reported ones; an empty list stores nothing and
    // keeps the previous timestamp.
    val latestTimestamp = historicalProcessExitReasons.maxOfOrNull { it.timestamp }
    if (latestTimestamp != null) {
        getAppSettings(AppContextHolder.application).edit()
            .putLong("last_exit_timestamp", latestTimestamp).apply()
    }
}
