/*
 * Holds the one Logger that every record goes to and sends all logging through its log method,
 * which reorders the arguments into Logger.log's order. The short forms take a LogTag and pass its
 * name with a placeholder location, and LoggerWrapper swaps the sink.
 */
package com.tencent.wemeet.sdk.util.log

import androidx.annotation.Keep

@Keep
object LoggerHolder {

    /**
     * Starts as AndroidLogger; because the setter is internal, LoggerWrapper.setLogger is the
     * outside route for replacing it.
     */
    @Keep
    var logger: Logger = AndroidLogger()
        internal set

    @PublishedApi
    @JvmStatic
    internal fun log(
        level: Int,
        tag: String,
        msg: String?,
        throwable: Throwable?,
        @InjectFileName fileName: String,
        @InjectMethodName methodName: String,
        @InjectLineNumber lineNumber: Int,
    ) = logger.log(level, tag, fileName, lineNumber, methodName, msg, throwable)

    // Short forms by level (fatal 1, error 3, warn 4, debug 5, info 6, verbose 7), with
    // placeholder file, method and line like the helpers in LogUtils.
    @JvmStatic
    @JvmOverloads
    fun v(tag: LogTag, msg: String?, t: Throwable? = null) = log(7, tag.name, msg, t, "unknown_file", "unknown_method", 0)

    @JvmStatic
    @JvmOverloads
    fun d(tag: LogTag, msg: String?, t: Throwable? = null) = log(5, tag.name, msg, t, "unknown_file", "unknown_method", 0)

    @JvmStatic
    @JvmOverloads
    fun i(tag: LogTag, msg: String?, t: Throwable? = null) = log(6, tag.name, msg, t, "unknown_file", "unknown_method", 0)

    @JvmStatic
    @JvmOverloads
    fun w(tag: LogTag, msg: String?, t: Throwable? = null) = log(4, tag.name, msg, t, "unknown_file", "unknown_method", 0)

    @JvmStatic
    @JvmOverloads
    fun e(tag: LogTag, msg: String?, t: Throwable? = null) = log(3, tag.name, msg, t, "unknown_file", "unknown_method", 0)

    /**
     * Uses the throwable's own message, which may be null; AndroidLogger then prints an empty
     * entry before the trace.
     */
    @JvmStatic
    fun e(tag: LogTag, t: Throwable) = log(3, tag.name, t.message, t, "unknown_file", "unknown_method", 0)
}
