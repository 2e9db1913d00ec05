/*
 * Receives authorization results from the remote auth service and passes each outcome to the
 * activity: a usable code goes through as a string, while errors, cancellation and failure go
 * through as message string resource ids.
 */
package com.tencent.wemeet.module.docs.activity

import com.tencent.wemeet.module.docs.R
import com.tencent.wemeet.sdk.auth.aidl.AuthServiceCallback
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WxAuthCallback(val activity: DocsListWebViewActivity) : AuthServiceCallback.Stub() {

    override fun onAuthStart() {
        // Nothing to do when authorization starts.
    }

    override fun onAuthSuccess(code: String?) {
        // A null or empty code is only logged, so nothing reaches the activity and no message is
        // shown.
        if (code.isNullOrEmpty()) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "onAuthSuccess, but no code.", null, "unknown_file", "unknown_method", 0)
            return
        }
        activity.forwardStringToUi(code)
    }

    override fun onAuthError(errorCode: Int, errorMsg: String?) {
        LoggerHolder.log(4, LogTag.DEFAULT.name, "onAuthError code=$errorCode msg=$errorMsg", null, "unknown_file", "unknown_method", 0)
        // Only UNSUPPORTED gets its own message; every other error code falls back to the generic
        // failure text that onAuthFail also uses.
        if (errorCode == BaseActivityHelper.ErrorCode.UNSUPPORTED.code) {
            activity.forwardIntToUi(R.string.wm_webview_doc_bind_wx_unsupport)
        } else {
            activity.forwardIntToUi(R.string.wm_webview_doc_bind_wx_fail)
        }
    }

    override fun onAuthCancel() {
        activity.forwardIntToUi(R.string.wm_webview_doc_bind_wx_cancel)
    }

    override fun onAuthFail() {
        activity.forwardIntToUi(R.string.wm_webview_doc_bind_wx_fail)
    }
}
