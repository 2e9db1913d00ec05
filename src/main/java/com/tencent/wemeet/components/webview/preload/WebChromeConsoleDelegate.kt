/*
 * Hands every console message to WmWebChromeDelegate and returns that result unchanged, adding no
 * handling of its own.
 */
package com.tencent.wemeet.components.webview.preload

import android.webkit.ConsoleMessage
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.websdk.wmwebview.WmWebChromeDelegate
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class WebChromeConsoleDelegate(webView: WmWebView) : WmWebChromeDelegate(webView) {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        LogTag.DEFAULT

        return super.onConsoleMessage(consoleMessage)
    }
}
