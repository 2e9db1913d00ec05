/*
 * Logs with the source location read from the current thread's stack trace, and installs the
 * active Logger.
 */
package com.tencent.wemeet.sdk.util.log

import androidx.annotation.Keep

@Keep
object LoggerWrapper {

    @Keep
    fun logRaw(level: Int, tag: String, msg: String, throwable: Throwable? = null, stackDepth: Int) {
        // stackDepth must fall inside the stack trace array or this throws; a missing file or
        // method name becomes UnknownSource.
        val element = Thread.currentThread().stackTrace[stackDepth]
        LoggerHolder.log(
            level = level,
            tag = tag,
            msg = msg,
            throwable = throwable,
            fileName = element?.fileName ?: "UnknownSource",
            methodName = element?.methodName ?: "UnknownSource",
            lineNumber = element?.lineNumber ?: 0
        )
    }

    @Keep
    fun setLogger(logger: Logger?) {
        // Null installs a fresh AndroidLogger.
        LoggerHolder.logger = logger ?: AndroidLogger()
    }
}
