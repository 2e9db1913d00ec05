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
     * SimpleDateFormat is not thread-safe, so every use of this shared instance is synchronized on
     * it.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val noOpLogger: ILogger = NoOpLogger()

    fun getLoggerCache(): ConcurrentHashMap<String, ILogger> = loggerCache
    fun formatTimestamp(): String = synchronized(dateFormat) { dateFormat.format(Date()) }
    fun getNoOpLogger(): ILogger = noOpLogger

    fun getLogger(file: File, level: ILogger.LogLevel): ILogger {
        val key = file.absolutePath
        var logger = loggerCache[key]
        // Creation is rechecked under a lock so concurrent first calls share one logger for the
        // same path.
        if (logger == null) {
            // The level is fixed at creation; later calls with another level get the cached logger
            // unchanged.
            logger = synchronized(loggerCache) {
                loggerCache[key] ?: FileLogger(file, level, LogCacheReleaser()).also { loggerCache[key] = it }
            }
        }
        return logger
    }

    interface FileReleaseListener { fun onFileReleased(path: String) }
}
