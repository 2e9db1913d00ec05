/*
 * Callback contract for web chrome events: page progress, page title, console messages, and
 * showing or hiding a custom view together with its callback.
 */
package com.tencent.wemeet.components.webview.main

import android.view.View
import android.webkit.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient

internal interface WebViewChromeListener {
    fun onProgressChanged(progress: Int)

    fun onReceivedTitle(title: String)

    fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean

    fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?)

    fun onHideCustomView()
}
