package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.ktextensions.ifEmpty
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/** Updates the loading url and reports the current user agent back to the view model. */
internal class UrlDomainReplaceHandler(
    private val activity: UIWebViewActivity,
    private val viewModel: RemoteViewModel
) : RemoteViewModel.PropChangeHandler {

    override fun onPropChanged(value: Map<String, Any>) {
        LogTag.DEFAULT.i { "url domain replacing changed: $value" }
        // An empty url keeps the current loading url. This requires loadingUrl to be non-null
        // already, or the !! throws.
        activity.loadingUrl = value["url"].toString().ifEmpty(activity.loadingUrl!!)
        // When there is no web view, an empty user agent is reported instead of skipping the call.
        viewModel.handle(11, mapOf("user_agent" to (activity.webViewContainer?.webView?.currentUserAgent ?: "")))
    }
}
