package com.syvonix.lib.applet.page.view.webview

import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.AppFileUtils
import com.syvonix.lib.applet.webview.IWebView
import com.syvonix.lib.applet.webview.WebViewClient

/**
 * The client of the applet's own web views: files of the framework and of the applet are served
 * from their stream packages; [onPageFinished] (when given) hears each finished page.
 */
open class AppWebViewClient(
    private val host: Host,
    private val onPageFinished: ((String?) -> Unit)?
) : WebViewClient() {

    override fun shouldInterceptRequest(webview: IWebView, url: String?): WebResourceResponse? {
        url ?: return null
        return AppFileUtils.interceptFrameworkRequest(host.activity, url, host.appConfig)
            ?: AppFileUtils.interceptAppRequest(host, url, host.appConfig)
            ?: super.shouldInterceptRequest(webview, url)
    }

    override fun onPageFinished(webview: IWebView, url: String?) {
        onPageFinished?.invoke(url)
    }
}
