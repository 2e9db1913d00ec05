/*
 * Sends page events from a WebView back into the hosting OnlyPrivacyBrowserActivity's views.
 * Console output is written to the logger, and load progress drives the progress bar. The page's
 * title fills the header only when no default title was supplied.
 */
package com.tencent.wemeet.sdk.view

import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BrowserChromeClient(private val defaultTitle: String?, private val activity: OnlyPrivacyBrowserActivity) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // The message, line number, level and source id are joined into one string, and each part
        // reads as null when consoleMessage is null.
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            " ${consoleMessage?.message()}, ${consoleMessage?.lineNumber()},  ${consoleMessage?.messageLevel()}, ${consoleMessage?.sourceId()}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        activity.binding.progressBar.progress = newProgress
        // The bar is hidden once progress reaches 80, before the page is fully loaded, and it
        // stays hidden for any value from 80 to 100.
        if (newProgress >= 80) {
            activity.binding.progressBar.visibility = View.GONE
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        // A null or empty defaultTitle lets every received page title replace the header text;
        // otherwise the header is not touched here.
        if (defaultTitle.isNullOrEmpty()) {
            activity.binding.headerView.setMiddleText(title)
        }
    }
}
