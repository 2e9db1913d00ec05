package com.tencent.wemeet.tmsdk.util.logger

/**
 * SDK 日志封装工具类
 */
object SDKLogUtils {

    /**
     * Every call resolves the sink here, so all SDKLogUtils output goes to FileLogSink.
     */
    private fun sink(): LogSink {

        return FileLogSink
    }

    fun debug(message: () -> String) {
        sink().debug(message)
    }

    fun info(message: () -> String) {
        sink().info(message)
    }

    fun warn(message: () -> String) {
        sink().warn(message)
    }

    fun error(message: () -> String) {
        sink().error(message)
    }

    /**
     * The default empty message means only the stack trace carries content.
     */
    fun logError(e: Throwable, message: () -> String = { "" }) {
        sink().errorWithTrace(e, message)
    }
}
