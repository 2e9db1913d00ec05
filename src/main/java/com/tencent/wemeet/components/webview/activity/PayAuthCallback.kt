/*
 * Binder callback from the auth service used by PayWebViewActivity. Only a successful auth that
 * carries a non-empty code is forwarded to PayWebViewPlugin, together with the WeChat app id.
 * Errors are logged, and cancel, fail and start do nothing.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 授权服务回调。
 */
class PayAuthCallback(private val activity: PayWebViewActivity) : AuthServiceCallback.Stub() {
    override fun onAuthSuccess(code: String?) {
        // A null or empty code is logged and dropped, so the plugin never receives an empty
        // auth_code.
        if (code.isNullOrEmpty()) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "onAuthSuccess, but no code.", null, "unknown_file", "unknown_method", 0)
            return
        }

        activity.handleExternalAction(
            "PayWebViewPlugin", 0, mapOf(
                "auth_code" to code,
                "wechat_app_id" to AuthConstants.wechatAppId
            )
        )
    }

    override fun onAuthError(status: Int, msg: String?) {
        LoggerHolder.log(4, LogTag.DEFAULT.name, "onAuthError code=$status msg=$msg", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Cancel, failure and start are ignored.
     */
    override fun onAuthCancel() {
    }

    override fun onAuthFail() {
    }

    override fun onAuthStart() {
    }
}
