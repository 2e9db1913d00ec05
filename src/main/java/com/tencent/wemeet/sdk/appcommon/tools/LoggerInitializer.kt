/*
 * Sets up native logging once per process. Loading the object pulls in two native libraries, and
 * initLog then starts the native logger. When logging is enabled and this is the main process,
 * initLog also copies the disable_log_assert setting into native code, once at startup and again
 * whenever that key changes. initialized becomes true only after the whole sequence, so every
 * later call returns at once.
 */
package com.tencent.wemeet.sdk.appcommon.tools

import android.content.SharedPreferences
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.libraryloader.LibraryLoaderHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.security.getAppSettings

object LoggerInitializer {
    init {
        LibraryLoaderHolder.let {
            it.getLoader().loadLibrary("wemeet_base")
            it.getLoader().loadLibrary("wemeet_module_api")
        }
    }

    @Volatile
    var initialized: Boolean = false
        private set

    // Preferences hold change listeners weakly, so a strong reference is kept here.
    private var logAssertListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * The lock covers the initialized check, so two threads calling at once cannot both run
     * nativeInitLog. A call after success does nothing, even if it passes a different logDir or
     * prefix.
     */
    @Synchronized
    fun initLog(
        logDir: String,
        logPrefix: String = "wmp"
    ) {
        if (initialized) {
            return
        }
        nativeInitLog(logDir, logPrefix)
        // getLogEnabled returns a function, which is invoked here. If it yields false, only the
        // native logger is started and no assertion setting is pushed.
        if (AppContextHolder.getLogEnabled()()) {
            // Log assertions are only configurable in the main process
            if (ProcessUtil.isMainProcess(AppContextHolder.getAppContext())) {
                nativeDisableLogAssert(
                    getAppSettings(AppContextHolder.getAppContext()).getBoolean(
                        DISABLE_LOG_ASSERT,
                        false
                    )
                )
                // The listener reads the stored value again on each change instead of using the
                // preferences argument, and ignores every other key.
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == DISABLE_LOG_ASSERT) {
                        nativeDisableLogAssert(
                            getAppSettings(AppContextHolder.getAppContext()).getBoolean(
                                DISABLE_LOG_ASSERT,
                                false
                            )
                        )
                    }
                }
                logAssertListener = listener
                getAppSettings(AppContextHolder.getAppContext()).registerOnSharedPreferenceChangeListener(listener)
            }
        }
        initialized = true
    }

    const val ANDROID_WEB_LOG_PREFIX = "android_web"
    const val DISABLE_LOG_ASSERT = "disable_log_assert"

    private external fun nativeInitLog(logDir: String, logPrefix: String)

    external fun nativeDisableLogAssert(disable: Boolean)
}
