/*
 * Chrome-side callbacks for a WmWebView: page progress and title changes go to the
 * JavaScript-facing host on the main thread, while console messages and file choosers pass to the
 * base delegate unchanged.
 */
package com.tencent.wemeet.websdk

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.tencent.wemeet.websdk.internal.MainThreadUtils
import com.tencent.wemeet.websdk.internal.WebViewHost
import com.tencent.wemeet.websdk.wmwebview.WmWebChromeDelegate
import com.tencent.wemeet.websdk.wmwebview.WmWebView

@Suppress("SpellCheckingInspection", "EmptyMethod")
open class BridgeChromeClient(webView: WmWebView) : WmWebChromeDelegate(webView) {
    /**
     * Must be assigned before the WebView reports progress or a title, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    internal lateinit var bridge: WebViewHost

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WmWebView, progress: Int) {
        super.onProgressChanged(view, progress)

        // The action gets the raw progress value and this client, and runs on the main thread
        // after the base handling.
        MainThreadUtils.runOnMainThread(ProgressChangedAction(progress, this))
    }

    override fun onReceivedTitle(view: WmWebView?, title: String?) {
        super.onReceivedTitle(view, title)

        MainThreadUtils.runOnMainThread(TitleChangedAction(title, this))
    }

    override fun onShowFileChooser(
        view: WmWebView,
        callback: ValueCallback<Array<Uri>>,
        params: WebChromeClient.FileChooserParams
    ): Boolean {
        return super.onShowFileChooser(view, callback, params)
    }

}
