/*
 * Runs when the remote view model changes the user agent. It applies the new value to the
 * activity's web view, reloads the current page when a URL is set, and marks resetOnReturn.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 用户代理（UA）变更回调。
 */
class UserAgentChangeHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {
    override fun onPropChanged(value: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "userAgent changed: $value", null, "unknown_file", "unknown_method", 0)
        // Skipped when there is no container or web view yet; the reload check and resetOnReturn
        // still run.
        activity.webViewContainer?.webView?.setNewUserAgent(value)
        if (activity.loadingUrl.isNullOrEmpty().not()) {
            // 重新加载当前页面，使新的 UA 生效
            activity.loadCurrentUrl()
        }
        activity.resetOnReturn = true
    }
}
