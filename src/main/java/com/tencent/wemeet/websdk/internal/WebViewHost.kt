package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Receives WebView events and page state, keyed to one WebView.
 */
internal interface WebViewHost {
    /**
     * Receives SSL error events.
     */
    fun onReceivedSslError(params: Variant)

    /**
     * Webview更新historyUrl列表
     */
    fun doUpdateVisitedHistory(params: Variant)

    /**
     * Event callback to handle JS request
     */
    fun handleJsRequest(params: Variant)

    /**
     * Gets called when `WebView` need to update the progress of page.
     */
    fun onProgressChanged(params: Variant)

    /**
     * Gets called when `WebView` need to update the title of page.
     */
    fun onReceivedTitle(params: Variant)

    /**
     * 文件开始下载
     */
    fun onDownloadStart(params: Variant)

    fun onDestroy()

    /**
     * Returns a handle into native code, presumably one per WebView.
     */
    val nativeRef: Long

    /**
     * The core version string is passed straight through and is not checked here.
     */
    fun init(coreVersion: String)

    /**
     * Returning true takes over the navigation for that request.
     */
    fun shouldOverrideUrlLoading(params: Variant): Boolean

    /**
     * WebView的前进后退状态变化
     */
    fun onNavigateStateChanged(params: Variant)

    /**
     * WebView开始加载网页
     */
    fun onPageStarted(params: Variant)

    /**
     * WebView加载结束
     */
    fun onPageFinished(params: Variant)

    /**
     * WebView加载过程中出现错误
     */
    fun onReceivedError(params: Variant)
}
