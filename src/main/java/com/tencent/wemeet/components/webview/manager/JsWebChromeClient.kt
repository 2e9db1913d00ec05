/*
 * Handles browser events from a WmWebView and forwards most of them to the owning
 * JsWebViewActivity. A file chooser request opens a WebButtonActionSheet, which is given the value
 * callback. Showing and hiding custom views and page titles reach the activity after the base
 * class has handled them. Load progress goes straight to the activity. JavaScript alerts are
 * logged at level 6 and then left to the base class, once for each of the two JsResult types.
 */
package com.tencent.wemeet.components.webview.manager

import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import com.tencent.wemeet.components.webview.view.WebButtonActionSheet
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WmWebChromeDelegate
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class JsWebChromeClient(private val activity: JsWebViewActivity, webView: WmWebView) :
    WmWebChromeDelegate(webView) {

    companion object {}

    override fun onShowFileChooser(
        view: WmWebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams,
    ): Boolean {
        // use the first accept type, falling back to images when none is given
        val acceptType =
            if (params.acceptTypes.isEmpty()) "image/" else params.acceptTypes[0]
        WebButtonActionSheet(activity, callback, acceptType).show()
        // Returning true tells the web view the chooser is handled here, and the callback now
        // belongs to the action sheet.
        return true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)

    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        activity.onHideCustomView()
    }

    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        activity.onShowCustomView(view, callback)
    }

    override fun onProgressChanged(view: WmWebView, newProgress: Int) {
        // Progress goes only to the activity, because the base implementation is not called here.
        activity.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WmWebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (title != null && !title.startsWith("https://") && !title.startsWith("http://")) {
            activity.onNavigateUrl(title)
        } else {
            activity.onNavigateUrl("")
        }
    }

    override fun onJsAlert(
        view: WmWebView,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "url:$url, message:$message", null, "unknown_file", "unknown_method", 0)
        return super.onJsAlert(view, url, message, result)
    }

    /**
     * This overload does the same logging for the platform android.webkit.JsResult type instead of
     * the X5 one.
     */
    override fun onJsAlert(
        view: WmWebView,
        url: String?,
        message: String?,
        result: android.webkit.JsResult?
    ): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "url:$url, message:$message", null, "unknown_file", "unknown_method", 0)
        return super.onJsAlert(view, url, message, result)
    }

}
