/*
 * Registers one lazily created ShutdownHook with the runtime on init, logging any exception
 * instead of throwing it. A second init reuses the same hook, so addShutdownHook throws
 * IllegalArgumentException, which is caught and logged.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object RuntimeMonitor {

    private val hooker by lazy { ShutdownHook() }

    private fun addHooker() {
        logd("add")
        try {
            Runtime.getRuntime().addShutdownHook(hooker)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, " add hooker error ", e, "unknown_file", "unknown_method", 0)
        }
    }

    fun init() {
        addHooker()
    }
}
