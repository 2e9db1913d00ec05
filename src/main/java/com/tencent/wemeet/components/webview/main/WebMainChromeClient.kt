/*
 * Forwards page events from a WmWebView to one replaceable listener. Progress goes only to the
 * listener. Titles and custom-view show/hide run the base behaviour first and then notify the
 * listener, and console messages fall back to the base handler. File input is taken over only when
 * the hosting activity is a JsWebViewActivity.
 */
package com.tencent.wemeet.components.webview.main

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import com.tencent.wemeet.components.webview.view.WebButtonActionSheet
import com.tencent.wemeet.websdk.wmwebview.WmWebChromeDelegate
import com.tencent.wemeet.websdk.wmwebview.WmWebView

/**
 * Chrome client of a WebViewMain: progress, title, console messages and full-screen custom views
 * go to the listener its owner sets (WebViewMain.setChromeClientCallback).
 */
class WebMainChromeClient(private val activity: Activity, webView: WmWebView) :
    WmWebChromeDelegate(webView) {

    /**
     * Stays null until setListener is called; until then every listener call is skipped.
     */
    private var listener: WebViewChromeListener? = null

    internal fun setListener(listener: WebViewChromeListener?) {
        this.listener = listener
    }

    override fun onProgressChanged(view: WmWebView, progress: Int) {
        listener?.onProgressChanged(progress)
    }

    override fun onReceivedTitle(view: WmWebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title reaches the listener as an empty string, so the listener never receives
        // null.
        listener?.onReceivedTitle(title ?: "")
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // The base handler runs only when the listener is null or the call yields null; otherwise
        // the listener's answer is returned as is.
        return listener?.onConsoleMessage(consoleMessage) ?: super.onConsoleMessage(consoleMessage)
    }

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        listener?.onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        listener?.onHideCustomView()
    }

    /**
     * In a JsWebViewActivity the page's file input opens the web file sheet; elsewhere the request
     * is left to the engine.
     */
    override fun onShowFileChooser(
        webView: WmWebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        val jsActivity = activity as? JsWebViewActivity ?: return false
        // An empty accept list defaults to "image/". When two or more types are given, only the
        // first reaches the sheet.
        val acceptType =
            if (fileChooserParams.acceptTypes.isEmpty()) "image/" else fileChooserParams.acceptTypes[0]
        WebButtonActionSheet(jsActivity, filePathCallback, acceptType).show()
        // True tells the engine the request is handled here, so answering filePathCallback now
        // rests with the sheet. The false returned above leaves the engine's default behaviour.
        return true
    }
}
