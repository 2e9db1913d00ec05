/*
 * A `WmWebView` whose choice of system WebView depends only on whether `ProxyConfigManager`
 * reports the proxy as enabled.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.content.Context
import android.util.AttributeSet

open class WmProxyWebView(context: Context, attributeSet: AttributeSet? = null) : WmWebView(context, attributeSet) {
    override fun shouldUseSystemWebView(): Boolean {
        // WmProxyWebView中仅在开启代理设置的场景中使用系统webview
        return ProxyConfigManager.isProxyEnabled()
    }
}
