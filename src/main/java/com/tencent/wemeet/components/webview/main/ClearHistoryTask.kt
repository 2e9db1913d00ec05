/*
 * Clears the container's web view history, and does nothing when getWebView returns null.
 */
package com.tencent.wemeet.components.webview.main

internal class ClearHistoryTask(private val container: WebViewMainCommonContainer) : () -> Unit {
    override fun invoke() {
        container.getWebView()?.clearHistory()
    }
}
