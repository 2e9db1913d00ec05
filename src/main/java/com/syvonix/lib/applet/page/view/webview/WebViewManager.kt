package com.syvonix.lib.applet.page.view.webview

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

/**
 * Keeps one page web view made ahead of time for the applet's next page, so opening a page need
 * not wait for a web view to be built. Called on the main thread.
 */
class WebViewManager(private val host: Host) {

    private var preloaded: PageWebView? = null

    /** At the applet's start: the first page's web view is made ahead. */
    fun init(info: FinAppInfo) = preload(info, "init")

    /** The packages were fetched: a page opens next, so its web view is made ahead. */
    fun initConfig(info: FinAppInfo) = preload(info, "config")

    /** Makes the next page's web view now, unless one is waiting; [source] says who asked. */
    fun preload(info: FinAppInfo, source: String) {
        if (preloaded != null || host.activity.isFinishing) {
            return
        }
        FLog.d(TAG, "preload web view for ${info.appId} ($source)")
        preloaded = newWebView()
    }

    /** The waiting web view, or a new one when none waits. */
    fun obtainWebView(info: FinAppInfo): PageWebView {
        FLog.d(TAG, "web view for ${info.appId}")
        return preloaded?.also { preloaded = null } ?: newWebView()
    }

    private fun newWebView() = PageWebView(host.activity, host, host.finAppConfig.isDisableTbs)

    companion object {
        private const val TAG = "WebViewManager"
    }
}
