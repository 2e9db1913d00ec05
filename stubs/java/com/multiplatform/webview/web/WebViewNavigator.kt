// Stand-in for the multiplatform web-view library's navigator (its Android artifact is not served
// here). Written from the app's callers: it holds the request interceptor and the event callback,
// and forwards reload / evaluateJavaScript / destroy to the platform WebView once one is attached.
package com.multiplatform.webview.web

import android.webkit.WebView
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class WebViewNavigator(
    val coroutineScope: CoroutineScope = MainScope(),
    val requestInterceptor: RequestInterceptor? = null,
    val onEvent: (WebViewEvent) -> Unit = {},
) {
    internal var webView: WebView? = null
    internal var state: WebViewState? = null
    /** The bridge of the attached web view, which gets the messages a loaded page declares. */
    internal var jsBridge: com.multiplatform.webview.jsbridge.WebViewJsBridge? = null

    /** Set by [destory]; a destroyed navigator ignores further calls. */
    var isDestroyed: Boolean = false
        private set

    val canGoBack: Boolean get() = webView?.canGoBack() == true

    /** Loads [url] in the attached web view, going through the request interceptor first. */
    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        if (isDestroyed) return
        val target = interceptedUrl(WebRequest(url, additionalHttpHeaders.toMutableMap())) ?: return
        state?.let { loadInto(it, target.url, target.headers) }
    }

    /** Loads the page of the state again. */
    fun reload() {
        if (isDestroyed) return
        val st = state ?: return
        val url = st.lastLoadedUrl ?: st.url
        loadInto(st, url, st.additionalHttpHeaders)
    }

    fun navigateBack() {
        if (!isDestroyed && webView?.canGoBack() == true) webView?.goBack()
    }

    /** Runs [script] in the page; [callback] gets the result as a JSON string. */
    fun evaluateJavaScript(script: String, callback: ((String) -> Unit)? = null) {
        if (isDestroyed) return
        val view = webView ?: return
        view.post { view.evaluateJavascript(script) { result -> callback?.invoke(result ?: "") } }
    }

    /** Releases the web view; the name is the one the app calls. */
    fun destory() {
        if (isDestroyed) return
        isDestroyed = true
        webView?.let { view ->
            view.post {
                view.stopLoading()
                view.destroy()
            }
        }
        webView = null
    }

    /** Asks the interceptor about [request]; null when it is rejected. */
    internal fun interceptedUrl(request: WebRequest): WebRequest? =
        when (val result = requestInterceptor?.onInterceptUrlRequest(request, this) ?: WebRequestInterceptResult.Allow) {
            WebRequestInterceptResult.Allow -> request
            WebRequestInterceptResult.Reject -> null
            is WebRequestInterceptResult.Modify -> result.request
        }

    private fun loadInto(st: WebViewState, url: String, headers: Map<String, String>) {
        st.load(this, url, headers)
    }
}
