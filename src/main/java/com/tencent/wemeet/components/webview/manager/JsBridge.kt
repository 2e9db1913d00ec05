/*
 * Gives the page a JavaScript entry point that forwards each call's params and the current page
 * URL to the owning activity for chunked sending.
 */
package com.tencent.wemeet.components.webview.manager

import android.webkit.JavascriptInterface
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import java.lang.ref.WeakReference

class JsBridge(webViewBaseActivity: JsWebViewActivity, private val urlProvider: (() -> String)?) {
    /**
     * Held weakly so the bridge does not keep the activity alive; once the activity is collected,
     * calls return silently.
     */
    private val activityRef: WeakReference<JsWebViewActivity>

    init {
        activityRef = WeakReference(webViewBaseActivity)
    }

    @JavascriptInterface
    fun JSCallNative(params: String) {
        // Empty params throw IllegalStateException.
        check(params.isNotEmpty())
        val activity = activityRef.get() ?: return
        val url = urlProvider?.invoke() ?: ""
        activity.sendInChunks(url, params)
    }

    companion object
}
