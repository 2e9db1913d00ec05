/*
 * Reacts to a remote view-model property change by removing all WebView cookies. When the
 * asynchronous removal reports back, it asks the activity to open its loading URL again. The
 * payload map is not read; only the change event matters.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.WebviewCookieHelper
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ClearCookiesHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "delete all cookies", null, "unknown_file", "unknown_method", 0)
        // 先清理掉所有cookie
        WebviewCookieHelper.removeAllCookies { success: Boolean ->
            onClearCookiesSuccess(
                activity,
                success
            )
        }
    }

    companion object {
        /**
         * 清理cookie回调
         *
         * @param activity    Activity
         * @param isSuccess  是否成功
         */
        private fun onClearCookiesSuccess(activity: UIWebViewActivity, isSuccess: Boolean) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "clear all cookie success", null, "unknown_file", "unknown_method", 0)
            // The page is reopened after either outcome, because isSuccess is not checked before
            // this call.
            activity.openLoadingUrlFromView()
        }
    }
}
