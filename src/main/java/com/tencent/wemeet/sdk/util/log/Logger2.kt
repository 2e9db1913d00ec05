package com.tencent.wemeet.sdk.util.log

/**
 * The LogUtils helpers reached as an object: tag "Log", placeholder file, method and line.
 */
object Logger2 {
    @JvmStatic
    fun logDebug(msg: String) = com.tencent.wemeet.sdk.util.log.logDebug(msg)

    @JvmStatic
    fun logInfo(msg: String) = com.tencent.wemeet.sdk.util.log.logInfo(msg)

    @JvmStatic
    fun logWarn(msg: String) = com.tencent.wemeet.sdk.util.log.logWarn(msg)

    @JvmStatic
    fun logFatal(msg: String) = com.tencent.wemeet.sdk.util.log.logFatal(msg)

    @JvmStatic
    fun logError(t: Throwable, msg: String) = com.tencent.wemeet.sdk.util.log.logError(t, msg)

    /** An error with no throwable, at the same level as [logError]. */
    @JvmStatic
    fun logError(msg: String) = LoggerHolder.e(LogTag.DEFAULT, msg)

    @JvmStatic
    fun logException(t: Throwable, msg: String) = com.tencent.wemeet.sdk.util.log.logError(t, msg)
}
