/*
 * Runs web-side action codes against this process's current top activity. FinishTopActivity closes
 * that activity, and TopScheme writes the scheme mapped to its class into the result bundle. Any
 * other code only produces the first log line. When no top activity exists, both branches return
 * without acting.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Bundle
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.modularization.SchemeManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object WebActionHandler {
    fun handle(action: Int, params: Bundle?, result: Bundle?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$action, $params, $result", null, "unknown_file", "unknown_method", 0)
        when (action) {
            WebActions.FinishTopActivity -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "${this} finish function is called", null, "unknown_file", "unknown_method", 0)
                val topActivity = AppContextHolder.getTopActivity() ?: return
                topActivity.finish()
            }
            WebActions.TopScheme -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "WebActionHandler: topscheme is called", null, "unknown_file", "unknown_method", 0)
                // The scheme is looked up twice, once for the log and once for the result; both
                // calls get the same activity class.
                val topActivity = AppContextHolder.getTopActivity() ?: return
                LoggerHolder.log(6, LogTag.DEFAULT.name, "WebActionHandler:  ${SchemeManager.getSchemeByActivity(topActivity::class.java)}", null, "unknown_file", "unknown_method", 0)
                // For delayed calls from WebServiceCallback.handleActionDelay the result bundle is
                // null, so nothing is stored; only the on-time path returns the value under
                // "topScheme".
                result?.putString("topScheme", SchemeManager.getSchemeByActivity(topActivity::class.java))
            }
        }

    }
}
