/*
 * Calls the container's refreshWebViewBridge on each click, whichever view was clicked.
 */
package com.tencent.wemeet.components.webview.main

import android.view.View

internal class WebViewMainCommonContainerClick(private val container: WebViewMainCommonContainer) :
    (View) -> Unit {
    override fun invoke(view: View) {
        container.refreshWebViewBridge()
    }
}
