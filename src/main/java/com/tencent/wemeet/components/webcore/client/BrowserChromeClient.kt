/*
 * Chrome client for CommonBrowserView built on the bridge client. Progress and title updates go
 * first to the base class and then to the browser view, while the other overrides only delegate to
 * the base class. onJsAlert is overridden twice, once for the X5 JsResult and once for the
 * android.webkit one.
 */
package com.tencent.wemeet.components.webcore.client

import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.wemeet.components.webcore.view.CommonBrowserView
import com.tencent.wemeet.websdk.BridgeChromeClient
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class BrowserChromeClient(
    private val browserView: CommonBrowserView,
    webView: WmWebView
) : BridgeChromeClient(webView) {

    override fun onJsAlert(
        view: WmWebView,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
    }

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
    }

    /**
     * The android.webkit overload of the alert callback, with the same pass-through as the X5 one
     * above.
     */
    override fun onJsAlert(
        view: WmWebView,
        url: String?,
        message: String?,
        result: android.webkit.JsResult?
    ): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

    override fun onShowFileChooser(
        view: WmWebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams
    ): Boolean {
        return super.onShowFileChooser(view, callback, params)
    }

    override fun onProgressChanged(view: WmWebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // This runs after the base class, so the bridge handles progress before the view updates.
        browserView.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WmWebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title is passed on as an empty string, because the view's onReceivedTitle takes a
        // non-null String.
        browserView.onReceivedTitle(title ?: "")
    }
}
