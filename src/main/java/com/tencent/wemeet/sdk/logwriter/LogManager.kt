package com.tencent.wemeet.sdk.logwriter

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one logger per absolute file path.
 */
object LogManager {
    private val loggerCache = ConcurrentHashMap<String, ILogger>()
    /**
     * SimpleDateFormat is not thread-safe, yet this shared instance is used from every logging
     * caller.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val noOpLogger: ILogger = NoOpLogger()

    fun getLoggerCache(): ConcurrentHashMap<String, ILogger> = loggerCache
    fun formatTimestamp(): String = dateFormat.format(Date())
    fun getNoOpLogger(): ILogger = noOpLogger

    fun getLogger(file: File, level: ILogger.LogLevel): ILogger {
        val key = file.absolutePath
        var logger = loggerCache[key]
        // Check-then-put is not atomic; concurrent first calls can each create a logger for the
        // same path.
        if (logger == null) {
            // The level is fixed at creation; later calls with another level get the cached logger
            // unchanged.
            logger = FileLogger(file, level, LogCacheReleaser())
            loggerCache[key] = logger
        }
        return logger
    }

    interface FileReleaseListener { fun onFileReleased(path: String) }
}
