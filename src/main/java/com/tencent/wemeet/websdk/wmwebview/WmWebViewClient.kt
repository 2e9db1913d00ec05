/*
 * A WebView client that applies the configured proxy to WebView traffic and answers that proxy's
 * HTTP authentication challenges with stored credentials. The proxy config is read once, when the
 * client is built. If the proxy is enabled and the WebView supports proxy override, a rule is
 * installed during construction. Authentication requests from any other host go to the base class.
 */
package com.tencent.wemeet.websdk.wmwebview

import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import com.tencent.wemeet.sdk.proxy.ProxyManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.Executor

open class WmWebViewClient(wmWebView: WmWebView): WebViewClientDelegate(wmWebView) {

    private val webView = wmWebView
    /**
     * Captured at construction, so later changes to the proxy are not seen by this client.
     */
    private val proxySettings = ProxyManager.getConfig()

    init {
        if (proxySettings.enabled) {
            applyProxyOverride()
        }
    }

    private fun applyProxyOverride() {
        // When the feature is unsupported, no override is set and the proxy is still used for
        // authentication below.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            val proxyConfig = ProxyConfig.Builder()
                .addProxyRule(proxySettings.scheme + "://" + proxySettings.host + ":" + proxySettings.port)
                .addDirect()
                .build()
            // The executor runs each submitted task at once on the submitting thread and logs
            // after it. The listener only logs.
            ProxyController.getInstance().setProxyOverride(proxyConfig, Executor{
                onProxyOverrideSet(it)
            }, {
                onProxyChanged()
            })
        }
    }

    private fun onProxyChanged() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "webProxy 代理改变", null, "unknown_file", "unknown_method", 0)
    }

    private fun onProxyOverrideSet(runnable: Runnable) {
        runnable.run()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "webProxy 代理设置完成", null, "unknown_file", "unknown_method", 0)
    }

    override fun onReceivedHttpAuthRequest(view: WmWebView, handler: HttpAuthHandlerWrapper, host: String, realm: String) {
        // The host must match the proxy host, ignoring case. Only then are the stored user name
        // and password sent, and the base handler is skipped.
        if (proxySettings.enabled && host.equals(proxySettings.host, ignoreCase = true)) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "webProxy auth request", null, "unknown_file", "unknown_method", 0)
            handler.proceed(proxySettings.userName, proxySettings.password)
            return
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }
}
