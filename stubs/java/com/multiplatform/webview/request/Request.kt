// Stand-in for the multiplatform web-view library (its Android artifact is not served here):
// requests a page makes, and the app's decision on them.
package com.multiplatform.webview.request

import com.multiplatform.webview.web.WebViewNavigator

data class WebRequest(
    val url: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val isForMainFrame: Boolean = true,
    val isRedirect: Boolean = false,
    val method: String = "GET",
)

sealed class WebRequestInterceptResult {
    data object Allow : WebRequestInterceptResult()
    data object Reject : WebRequestInterceptResult()
    class Modify(val request: WebRequest) : WebRequestInterceptResult()
}

interface RequestInterceptor {
    fun onInterceptUrlRequest(request: WebRequest, navigator: WebViewNavigator): WebRequestInterceptResult
}
