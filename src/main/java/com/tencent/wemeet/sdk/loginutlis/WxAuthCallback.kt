/*
 * Translates auth service events into result maps for its helper; every event except start unbinds
 * the service before notifying. A success carrying a non-empty code is the only path that reports
 * code 0, with the code under auth_code.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class WxAuthCallback(private val outer: WechatAuthHelper) : AuthServiceCallback.Stub() {

    /**
     * Reports code 2; the service stays bound until the result, which unbinds it.
     */
    override fun onAuthStart() {
        outer.run {
            notifyResult(mapOf("code" to 2))
        }
    }

    /**
     * Fail and cancel report code 1, the same as an error.
     */
    override fun onAuthFail() {
        outer.run {
            unbindService()
            notifyResult(mapOf("code" to 1))
        }
    }

    override fun onAuthSuccess(code: String?) {
        outer.run {
            unbindService()
            // A null or empty code is logged and downgraded to code 1, the same as a failure.
            if (code.isNullOrEmpty()) {
                LoggerHolder.log(4, LogTag.DEFAULT.name, "onAuthSuccess, but no code.", null, "unknown_file", "unknown_method", 0)
                notifyResult(mapOf("code" to 1))
            } else {
                notifyResult(mapOf("code" to 0, "auth_code" to code))
            }
        }
    }

    override fun onAuthCancel() {
        outer.run {
            unbindService()
            notifyResult(mapOf("code" to 1))
        }
    }

    override fun onAuthError(code: Int, message: String?) {
        outer.run {
            unbindService()
            // The service's own code and message are only logged; the caller receives code 1.
            LoggerHolder.log(4, LogTag.DEFAULT.name, "onAuthError code=$code msg=$message", null, "unknown_file", "unknown_method", 0)
            notifyResult(mapOf("code" to 1))
        }
    }
}
