/*
 * Sends SDK logging to FileLogSink, accepting nullable message blocks and turning a null result
 * into an empty string.
 */
package com.tencent.wemeet.tmsdk.util.logger

/**
 * SDK 日志封装工具类
 */
object SDKLogUtils {

    private fun sink(): LogSink {

        return FileLogSink
    }

    fun debug(message: () -> String?) {
        sink().debug { message().orEmpty() }
    }

    fun info(message: () -> String?) {
        sink().info { message().orEmpty() }
    }

    fun warn(message: () -> String?) {
        sink().warn { message().orEmpty() }
    }

    fun error(message: () -> String?) {
        sink().error { message().orEmpty() }
    }

    /**
     * The message defaults to empty, so a caller can log only the throwable and its trace.
     */
    fun errorWithTrace(e: Throwable, message: () -> String? = { "" }) {
        sink().errorWithTrace(e) { message().orEmpty() }
    }
}
