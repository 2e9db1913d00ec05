/*
 * On API 30 and above, reads the platform's records of this app's earlier process exits and writes
 * each one to the log. run registers the platform receiver, then starts a coroutine in GlobalScope
 * whose uncaught failures go to LogExceptionHandler. For every exit record it logs three things: a
 * key-value map of the record, the Base64 form of its process-state summary, and its trace stream
 * in chunks.
 */
package com.tencent.wemeet.sdk.launch

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.process.LaunchTask
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.PlatformExt
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DateFormat
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 检查上次退出信息
 *
 */
class LastExitTask(name: String = "LastTask") : LaunchTask(
    name,
    true
) {

    override fun run() {
        PlatformExt.registerReceiver()
        // getHistoricalProcessExitReasons and ApplicationExitInfo exist only from API 30 (R), so
        // older devices do only the receiver registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val activityManager =
                AppContextHolder.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                    ?: return
            GlobalScope.launch(LogExceptionHandler(CoroutineExceptionHandler.Key)) {
                // A null package name means the caller's own package, and pid 0 with maxNum 0 asks
                // for records of every process with no limit on their number.
                val exitInfo = activityManager.getHistoricalProcessExitReasons(null, 0, 0)

                for (info in exitInfo) {
                    val infoValues = buildExitInfoMap(info)
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "ExitInfo: $infoValues", null, "unknown_file", "unknown_method", 0)
                    LoggerHolder.log(6, LogTag.DEFAULT.name, encodeProcessSummary(info), null, "unknown_file", "unknown_method", 0)
                    logLines(info.traceInputStream)
                }
            }
        }
    }

    /**
     * Returns an empty list for a null stream or for any read failure, which is logged at level 3.
     * The reader is closed after reading.
     */
    private fun readStreamLines(inputStream: InputStream?): List<String> {
        if (inputStream == null) {
            return emptyList()
        }
        return try {
            InputStreamReader(inputStream).use {
                it.readLines()
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            emptyList()
        }
    }

    /**
     * Lines are batched so that each log call stays bounded. Once the buffer passes 10000
     * characters it is logged and cleared. For 6000-character lines, the first line leaves 6001
     * characters and the second makes 12002 and triggers a flush. The remainder is logged at the
     * end, so a null or empty stream still produces one empty log call.
     */
    internal fun logLines(inputStream: InputStream?) {
        val readLines = readStreamLines(inputStream)
        val buffer = StringBuilder()
        for (line in readLines) {
            buffer.append(line)
            buffer.append("\n")
            if (buffer.length > 10000) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, buffer.toString(), null, "unknown_file", "unknown_method", 0)
                buffer.clear()
            }
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, buffer.toString(), null, "unknown_file", "unknown_method", 0)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    internal fun encodeProcessSummary(info: ApplicationExitInfo): String {
        if (info.processStateSummary == null) {
            return ""
        }
        return Base64.getEncoder().encodeToString(info.processStateSummary)
    }

    @RequiresApi(Build.VERSION_CODES.R)
    internal fun buildExitInfoMap(info: ApplicationExitInfo): Map<String, String> {
        return mapOf(
            "timestamp" to dateFormat.format(Date(info.timestamp)),
            "pid" to "${info.pid}",
            "realUid" to "${info.realUid}",
            "process" to info.processName,
            "reason" to "${info.reason}",
            "status" to "${info.status}",
            "importance" to "${info.importance}",
            "pss" to "${info.pss}",
            "rss" to "${info.rss}",
            "description" to (info.description ?: ""),
            "all_text" to (info.toString()),
        )
    }

    companion object {
        /**
         * Default-locale date-time format, used to render each exit timestamp, which is given in
         * milliseconds since the epoch.
         */
        private val dateFormat = DateFormat.getDateTimeInstance()
    }
}
