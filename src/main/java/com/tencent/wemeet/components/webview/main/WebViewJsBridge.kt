/*
 * Exposes a JavaScript-callable entry that hands a script's request string to the web view for
 * asynchronous handling, along with the URL from the optional provider. The web view is held
 * through a weak reference, so calls that arrive after it is collected are ignored.
 */
package com.tencent.wemeet.components.webview.main

import android.webkit.JavascriptInterface
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference

internal class WebViewJsBridge(
    webViewMain: WebViewMain,
    private val urlProvider: (() -> String)?
) {
    companion object

    private val webViewRef = WeakReference<WebViewMain>(webViewMain)

    @JavascriptInterface
    fun JSCallNative(params: String) {
        // An empty request throws IllegalStateException before anything is logged or forwarded.
        check(params.isNotEmpty())
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "webViewBaseRef.get() is null? ${webViewRef.get()}", null,
            "unknown_file", "unknown_method", 0
        )
        val webView = webViewRef.get() ?: return
        val url = urlProvider?.invoke() ?: ""
        webView.handleJsRequestAsync(url, params)
    }
}
