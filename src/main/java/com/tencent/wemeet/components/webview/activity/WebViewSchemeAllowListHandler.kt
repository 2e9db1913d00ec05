/*
 * Takes a remote property change carrying a scheme allow list, logs the list and applies it to the
 * WebView currently held by the activity.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/** 将下发的 scheme 白名单设置到当前 WebView */
class WebViewSchemeAllowListHandler(private val activity: UIWebViewActivity) : RemoteViewModel.PropChangeHandler {
    override fun onPropChanged(value: Map<String, Any>) {
        // Assumes the "scheme" entry is present and holds strings; a missing entry makes this cast
        // throw.
        val allowList = value["scheme"] as ArrayList<String>
        LoggerHolder.log(6, LogTag.DEFAULT.name, "urlLoadWhiteSchemeSuccess:scheme:$allowList", null, "unknown_file", "unknown_method", 0)
        // Nothing is applied or kept if the container or its WebView is still null.
        activity.webViewContainer?.webView?.setUrlSchemeAllowList(allowList)
    }
}
