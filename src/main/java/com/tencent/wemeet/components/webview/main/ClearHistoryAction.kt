/*
 * Clears the history of the web view that getWebView returns for the container, and does nothing
 * when it returns null.
 */
package com.tencent.wemeet.components.webview.main

internal class ClearHistoryAction(private val container: TranslucentFullScreenContainer) :
    Function0<Unit> {
    override fun invoke() {
        TranslucentFullScreenContainer.getWebView(container)?.clearHistory()
    }
}
