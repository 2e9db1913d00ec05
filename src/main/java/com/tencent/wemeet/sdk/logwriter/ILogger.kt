/*
 * Defines the four logging calls and the levels, ordered from VERBOSE to ERROR, that
 * implementations compare. formatLevel supplies each entry's level column text.
 */
package com.tencent.wemeet.sdk.logwriter

interface ILogger {
    enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR }
    fun formatLevel(level: LogLevel): String = when (level) {
        LogLevel.VERBOSE -> "L:verbose"
        LogLevel.DEBUG -> "L:debug"
        LogLevel.INFO -> "L:info"
        LogLevel.WARNING -> "L:warning"
        LogLevel.ERROR -> "L:error"
    }
    fun i(tag: String, msg: String)
    fun w(tag: String, msg: String)
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String)
}
