package com.tencent.wemeet.sdk.util.log

/**
 * Reports a broken expectation. The failure is logged as an error and the caller carries on.
 */
object DebugAssert {
    fun fail(message: String) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "assert failed: $message", null, "unknown_file", "unknown_method", 0)
    }
}
