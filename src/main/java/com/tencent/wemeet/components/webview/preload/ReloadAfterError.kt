/*
 * Runs as a callback that takes an Application. It adds one to the preload client's page error
 * count and then reloads the web view if one was given. The count rises even when there is no web
 * view.
 */
package com.tencent.wemeet.components.webview.preload

import android.app.Application
import com.tencent.wemeet.websdk.wmwebview.WmWebView

internal class ReloadAfterError(
    client: PreloadWebviewClient,
    webView: WmWebView?
) : (Application) -> Unit {
    val client: PreloadWebviewClient
    private val webView: WmWebView?

    init {
        this.client = client
        this.webView = webView
    }

    override fun invoke(app: Application) {
        reloadAfterError(app)
    }

    private fun reloadAfterError(app: Application) {
        client.currentWebPageErrorCount++
        if (webView == null) return
        webView.reload()
    }
}
