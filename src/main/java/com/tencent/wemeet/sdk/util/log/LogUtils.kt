/*
 * Top-level helpers, reached from Java as static methods of LogUtils, log under LogTag.DEFAULT and
 * send a fixed placeholder file, method and line. Each one passes a single level to
 * LoggerHolder.log. Through AndroidLogger, logFatal prints as ASSERT, logError as ERROR, logWarn
 * as WARN and logInfo as INFO.
 */
@file:JvmName("LogUtils")

package com.tencent.wemeet.sdk.util.log

import androidx.annotation.Keep

@Keep
@EntryMethod
fun logError(t: Throwable, msg: String) {
    LoggerHolder.log(
        3,
        LogTag.DEFAULT.name,
        msg,
        t,
        fileName = "unknown_file",
        methodName = "unknown_method",
        lineNumber = 0,
    )
}

@Keep
@EntryMethod
fun logWarn(msg: String) {
    LoggerHolder.log(
        4,
        LogTag.DEFAULT.name,
        msg,
        null,
        fileName = "unknown_file",
        methodName = "unknown_method",
        lineNumber = 0,
    )
}

@Keep
@EntryMethod
fun logFatal(msg: String) {
    LoggerHolder.log(
        1,
        LogTag.DEFAULT.name,
        msg,
        null,
        fileName = "unknown_file",
        methodName = "unknown_method",
        lineNumber = 0,
    )
}

// Debug messages are dropped.
@Keep
@EntryMethod
fun logDebug(msg: String) {
}

@Keep
@EntryMethod
fun logInfo(msg: String) {
    LoggerHolder.log(
        6,
        LogTag.DEFAULT.name,
        msg,
        null,
        fileName = "unknown_file",
        methodName = "unknown_method",
        lineNumber = 0,
    )
}
