/*
 * Entry points for the X5 web core that mostly do nothing, log their arguments at level 6 or
 * return false. Only init does real work: it sets up the web SDK's data directories through
 * WebSdkHolder, then logs. The two error-code checks sort a download result three ways: 100 is
 * done, QbSdk.CORE_NOT_NEEDED is not needed, and any other code is failed.
 */
package com.tencent.wemeet.app.x5

import android.content.Context
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.webview.WebSdkHolder

object X5ConfigHelper {


    fun logNothingToDo(context: Context) {

        LoggerHolder.log(6, LogTag.DEFAULT.name, "initX5Config-nothing to do! $context ", null, "unknown_file", "unknown_method", 0)
    }

    fun logConfigChange(context: Context, use: Boolean, callback: X5Callback) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$context $use $callback", null, "unknown_file", "unknown_method", 0)
    }

    fun init() {
        WebSdkHolder.setupDataDirectories()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "init", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * False on every call, so callers always take the non-X5 path.
     */
    fun isX5Enabled(): Boolean = false

    /** A finished core download that failed: neither done (100) nor not needed. */
    fun isDownloadFailed(errCode: Int): Boolean = errCode != 100 && !isNoNeedDownload(errCode)

    /** The engine had no core to fetch. */
    fun isNoNeedDownload(errCode: Int): Boolean = errCode == QbSdk.CORE_NOT_NEEDED

    fun prepareX5() {
    }

    fun releaseX5() {
    }

    /**
     * Logs the status and returns false for any value; logStatusChange below does the same.
     */
    fun logStatus(status: Int): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$status", null, "unknown_file", "unknown_method", 0)
        return false
    }

    fun logStatusChange(status: Int): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$status", null, "unknown_file", "unknown_method", 0)
        return false
    }
}
