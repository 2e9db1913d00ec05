package com.tencent.wemeet.sdk.util

// Selects how exceptions are emitted to diagnostics sinks.
enum class ExceptionPrinter {
    /**
     * Emits nothing.
     */
    NONE,
    LOGCAT,
    GLOBAL_LOGGER
}
