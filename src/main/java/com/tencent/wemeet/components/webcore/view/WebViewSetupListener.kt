package com.tencent.wemeet.components.webcore.view

import com.tencent.wemeet.components.webcore.client.BrowserChromeClient
import com.tencent.wemeet.components.webcore.client.BrowserWebViewClient
import com.tencent.wemeet.websdk.WebViewConfigurer
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class WebViewSetupListener(
    private val browserView: CommonBrowserView
) : WebViewConfigurer {
    override fun configure(
        wmWebView: WmWebView
    ) {
        // Both clients are built around the configured WmWebView, and are set on the binding's
        // TmWebView, which attaches them to it with its bridge.
        browserView.binding.tmWebView.webViewClient = BrowserWebViewClient(wmWebView)
        browserView.binding.tmWebView.webChromeClient = BrowserChromeClient(browserView, wmWebView)
    }
}
