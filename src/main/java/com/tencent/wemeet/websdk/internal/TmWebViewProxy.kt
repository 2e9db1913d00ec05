/*
 * Stands in for one WebView inside the host, identified by id. Calls on the WebViewDelegate
 * interface are sent out through WebKitHost with that id. Events coming back from the host are run
 * on the main thread against the paired TmWebViewLocal, which receives this proxy at construction.
 * init and unInit bracket the local side's lifetime, and inited records the state.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.ipc.crossRunOnUiBlock
import com.tencent.wemeet.sdk.appcommon.Variant

internal class TmWebViewProxy(private val id: Long) : WebViewDelegate {
    private val local = TmWebViewLocal(this)
    /**
     * Cleared by unInit on the main thread, together with local.onDestroy.
     */
    internal var inited = false

    internal fun getLocal(): TmWebViewLocal = local

    override fun pauseTimers() {
        WebKitHost.createWebView(id)
    }

    override fun resumeTimers() {
        WebKitHost.releaseWebView(id)
    }

    override fun clearWebState() {
        WebKitHost.unregisterDownloadListener(id)
    }

    override fun canGoBack(): Boolean {
        return WebKitHost.canGoBack(id)
    }

    override fun canGoForward(): Boolean {
        return WebKitHost.canGoForward(id)
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        WebKitHost.clearCache(id, includeDiskFiles)
    }

    override fun clearFormData() {
        WebKitHost.clearFormData(id)
    }

    override fun clearHistory() {
        WebKitHost.clearHistory(id)
    }

    override fun clearView() {
        WebKitHost.clearView(id)
    }

    override fun onPause() {
        WebKitHost.registerDownloadListener(id)
    }

    override fun getProgress(): Int {
        return WebKitHost.getProgress(id)
    }

    override fun getUrl(): String {
        return WebKitHost.getUrl(id)
    }

    override fun getUserAgentString(): String {
        return WebKitHost.getUserAgentString(id)
    }

    override fun goBack() {
        WebKitHost.goBack(id)
    }

    override fun goForward() {
        WebKitHost.goForward(id)
    }

    override fun setNativeScript(script: String) {
        // Scripts shorter than 4096 chars go out in one call. Longer ones are split, and every
        // piece carries the full length. For example, a 10000-char script goes out as 4096, 4096
        // and 1808 chars, each sent with 10000. A script of exactly 4096 chars takes the loop and
        // goes out as one 4096-char chunk.
        val totalLength = script.length
        val chunkSize = 1024 * 4
        if (totalLength < chunkSize) {
            WebKitHost.evaluateJavascript(id, script, totalLength)
            return
        }
        var offset = 0

        // Long scripts are sent in chunks, each carrying the total length
        while (offset < totalLength) {
            // The last chunk takes whatever remains, so offset ends exactly at totalLength and no
            // character is sent twice.
            val len = if (offset + chunkSize < totalLength) chunkSize else totalLength - offset
            WebKitHost.evaluateJavascript(id, script.substring(offset, offset + len), totalLength)

            offset += len
        }
    }

    override fun setNativeStyle(style: String) {
        WebKitHost.addJavascriptInterface(id, style)
    }

    fun init(userAgent: String): Long {
        // The local init is handed to the main thread; afterwards the current local.nativeRef is
        // returned.
        MainThreadUtils.runOnMainThread {
            local.init(userAgent)
        }
        return local.nativeRef
    }

    override fun loadUrl(url: String) {
        WebKitHost.loadUrl(id, url)
    }

    override fun reload() {
        WebKitHost.reload(id)
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        WebKitHost.removeJavascriptInterface(id, interfaceName)
    }

    override fun setAppCacheEnabled(enabled: Boolean) {
        WebKitHost.setAppCacheEnabled(id, enabled)
    }

    override fun setAppCachePath(path: String) {
        WebKitHost.setAppCachePath(id, path)
    }

    override fun setDebugEnabled(enabled: Boolean) {
        WebKitHost.setDebugEnabled(id, enabled)
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
        WebKitHost.setJavaScriptEnabled(id, enabled)
    }

    override fun setUserAgentString(userAgent: String) {
        WebKitHost.setUserAgentString(id, userAgent)
    }

    override fun stopLoading() {
        WebKitHost.stopLoading(id)
    }

    override fun modifySettings(variant: Variant) {
        // The host receives a copy, not the caller's Variant object.
        val v = variant.copy()
        WebKitHost.modifySettings(id, v)
    }

    fun doUpdateVisitedHistory(variant: Variant) {
        // Host events are run on the main thread through MainThreadUtils, and no value goes back
        // to the host; the same pattern is used down to onReceivedError.
        MainThreadUtils.runOnMainThread {
            local.doUpdateVisitedHistory(variant)
        }
    }

    fun handleJsRequest(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.handleJsRequest(variant)
        }
    }

    fun onDownloadStart(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onDownloadStart(variant)
        }
    }

    fun onReceivedSslError(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onReceivedSslError(variant)
        }
    }

    fun onProgressChanged(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onProgressChanged(variant)
        }
    }

    fun onReceivedTitle(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onReceivedTitle(variant)
        }
    }

    fun shouldOverrideUrlLoading(variant: Variant): Boolean {
        // Unlike the event forwarders, this returns the result of crossRunOnUiBlock, so the caller
        // gets the decision of TmWebViewHostShouldOverrideUrlLoading; shouldInterceptRequest works
        // the same way.
        return crossRunOnUiBlock(this, TmWebViewHostShouldOverrideUrlLoading(variant))
    }

    fun shouldInterceptRequest(variant: Variant): Variant {
        return crossRunOnUiBlock(this, TmWebViewHostShouldInterceptRequest(variant))
    }

    fun onNavigateStateChanged(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onNavigateStateChanged(variant)
        }
    }

    fun onPageStarted(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onPageStarted(variant)
        }
    }

    fun onPageFinished(variant: Variant) {
        MainThreadUtils.runOnMainThread { local.onPageFinished(variant) }
    }

    fun onReceivedError(variant: Variant) {
        MainThreadUtils.runOnMainThread {
            local.onReceivedError(variant)
        }
    }

    fun unInit() {
        // onDestroy and resetting inited run in one main-thread block, so they happen together in
        // that order.
        MainThreadUtils.runOnMainThread {
            local.onDestroy()
            inited = false
        }
    }
}
