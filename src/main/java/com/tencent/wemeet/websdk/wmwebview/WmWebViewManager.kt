package com.tencent.wemeet.websdk.wmwebview

/**
 * Which engine the web pages of this process use. It answers as WmWebView's default
 * shouldUseSystemWebView() does: the system WebView while a network proxy is on, X5 otherwise.
 */
class WmWebViewManager private constructor() {

    fun isUseSystemWebView(): Boolean {
        return ProxyConfigManager.isProxyEnabled()
    }

    companion object {
        val instance: WmWebViewManager by lazy { WmWebViewManager() }
    }
}
