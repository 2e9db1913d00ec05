/*
 * Loads the crash_guard native library the first time the object is used and logs how long the
 * load took. It then passes the three directory paths straight to the native crash check.
 */
package com.tencent.wemeet.sdk.appcommon.tools

import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.timing.measureElapsed
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object CrashGuard {
    private external fun nativeStartCrashCheck(logDir: String, dataDir: String, dynamicModulesDir: String)

    /**
     * This runs on first access to CrashGuard, so the library is loaded before
     * nativeStartCrashCheck can be reached.
     */
    init {
        val duration = measureElapsed {
            LibraryLoaderHolder.getLoader().loadLibrary("crash_guard")
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "load crash_guard: $duration", null, "unknown_file", "unknown_method", 0)
    }

    fun startCrashCheck(logDir: String, dataDir: String, dynamicModulesDir: String) {
        nativeStartCrashCheck(logDir, dataDir, dynamicModulesDir)
    }
}
