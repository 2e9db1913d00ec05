/*
 * Writes SDK log messages to hourly files in the app's log directory and prunes old ones. On every
 * log call, the current file name is built from an hour stamp and a process prefix, and LogManager
 * is asked for a verbose logger on that file. Only the main process, or a process passing
 * isWemeetProcessAlias, gets a real logger; any other process gets a no-op logger. The prefix is
 * fixed once at init and also decides which files trimOldLogs may delete.
 */
package com.tencent.wemeet.tmsdk.util.logger

import android.util.Log
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.logwriter.ILogger
import com.tencent.wemeet.sdk.logwriter.LogManager
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.constant.PathConstants
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 默认的日志实现，会将日志打印到文件。
 */
internal object FileLogSink: LogSink {

    private val prefix: String
    private val isMainProcess: Boolean
    private val isDebuggable: Boolean
    /**
     * The pattern goes down to the hour, so a new log file name begins each hour.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMddHH", Locale.US)

    private val logDir = PathConstants.logDir(AppContextHolder.getAppContext())

    init {
        val holder = AppContextHolder
        prefix = if (ProcessUtil.isMainProcess(holder.getApplication())) "main_wemeet_sdk_" else "wemeet_sdk_"
        isMainProcess = ProcessUtil.isMainProcess(holder.getApplication())
        isDebuggable = ProcessUtil.isWemeetProcessAlias(holder.getApplication())
    }

    private fun currentLogFile(): File {
        // Locked because this one SimpleDateFormat instance is shared, and SimpleDateFormat is not
        // thread-safe.
        val year = synchronized(dateFormat) { dateFormat.format(Date()) }
        return File(logDir, "${prefix}${year}.log")
    }

    private fun currentLogger(): ILogger {
        if(isMainProcess || isDebuggable) {
            return LogManager.getLogger(
                currentLogFile(),
                level = ILogger.LogLevel.VERBOSE
            )
        }
        return LogManager.getNoOpLogger()

    }

    override fun info(message: () -> String) { currentLogger().i("WeMeetSDK", message() ?: "") }

    override fun warn(message: () -> String) { currentLogger().w("WeMeetSDK", message() ?: "") }

    override fun error(message: () -> String) { currentLogger().e("WeMeetSDK", message() ?: "") }

    override fun errorWithTrace(e: Throwable, message: () -> String) {
        // The stack trace follows the message on a new line, inside the same error entry.
        currentLogger().e("WeMeetSDK", "${message() ?: ""}\n${Log.getStackTraceString(e)}")
    }

    override fun debug(message: () -> String) { currentLogger().d("WeMeetSDK", message() ?: "") }

    private fun hasLogPrefix(file: File, name: String?) = name?.startsWith(prefix) == true

    private fun compareByLastModified(file1: File, file2: File) = file1.lastModified().compareTo(file2.lastModified())

    /**
     * 裁剪日志目录中的旧日志文件，按修改时间排序后只保留最新的 9 份
     */
    fun trimOldLogs() {
        // Files are filtered by this process's prefix, and "wemeet_sdk_" does not match
        // "main_wemeet_sdk_" names, so each kind of process trims only its own files.
        logDir.listFiles { dir, name -> hasLogPrefix(dir, name) }?.run {
            sortWith(Comparator(::compareByLastModified))

            // After the oldest-first sort, 12 files means indices 0..2 are deleted and the 9
            // newest stay; with 9 or fewer files nothing is removed.
            if (size >= 10) {
                for (i in 0..(size - 10)) {
                    if (get(i).exists()) {
                        get(i).delete()
                    }
                }
            }
        }
    }
}
