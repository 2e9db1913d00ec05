/*
 * Abstract FrameLayout that holds one IWebView delegate and implements IWebView by forwarding
 * every call to it, so callers use one type whichever implementation the factory returned.
 * Construction picks the delegate through WebViewFactory using TbsChecker's verdict for the config
 * and request flags, then attaches the delegate's view and, in debug mode, enables content
 * debugging. The companion holds process-wide switches for the data directory suffix and content
 * debugging, each routed to the X5 or system WebView class. The delegate is a private val, so
 * every forwarded call reaches the instance created at construction.
 */
package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.http.SslCertificate
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.log.FLog

/**
 * The default for webView is evaluated before init runs, so the X5 decision is made once per
 * instance; passing a delegate explicitly skips both TbsChecker and the factory.
 */
@SuppressLint("ViewConstructor")
abstract class WebView(
    context: Context,
    finAppConfig: FinAppConfig,
    disableTbsFromRequest: Boolean?,
    private val webView: IWebView = WebViewFactory.createWebView(
        context,
        TbsChecker.canUseTbsWithX5(context, finAppConfig.isDisableTbs, disableTbsFromRequest),
        finAppConfig
    )
) : FrameLayout(context), IWebView {

    /**
     * The delegate's view is attached first; debugging is only ever switched on here, so a
     * non-debug config leaves any earlier process-wide setting in place.
     */
    init {
        initWebView()

        if (finAppConfig.isDebugMode) {
            // 调试模式才打开 WebView debug 模式
            setWebContentsDebugging(true)
        }
    }

    private fun initWebView() {
        // Adds the delegate's view, not this layout, as a child sized MATCH_PARENT both ways so it
        // fills this FrameLayout.
        addView(getWebView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    companion object {
        /**
         * Last value given to setWebContentsDebugging, shared by all instances; null means no call
         * yet, so the first call always applies.
         */
        private var setDebuggingEnabled: Boolean? = null;


        /**
         * webView true, or no X5 class present, sends the suffix to the system WebView; otherwise
         * X5 is tried and any Exception logs a warning and falls back to the system call. Example:
         * webview=false, X5 present, X5 throws, so the suffix still lands on
         * android.webkit.WebView. The platform call needs API 28 and must run before the process
         * creates its first WebView.
         */
        @RequiresApi(Build.VERSION_CODES.P)
        fun applyDataDirectorySuffix(webview: Boolean, suffix: String) {
            if (webview || !TbsChecker.isX5CoreAvailable()) {
                android.webkit.WebView.setDataDirectorySuffix(suffix)
            } else {
                try {
                    com.tencent.smtt.sdk.WebView.setDataDirectorySuffix(suffix)
                } catch (exception: Exception) {
                    // x5 设置失败时改为设置到原生
                    FLog.w("WebView", "setDataDirectorySuffix error", exception);
                    android.webkit.WebView.setDataDirectorySuffix(suffix)
                }
            }
        }

        /**
         * Repeated calls with an unchanged value return at once, e.g. true after true; true after
         * false updates the cache and applies. The engine is chosen only by whether the X5 class
         * loads, not by which engine this instance's delegate uses.
         */
        fun setWebContentsDebugging(debugEnabled: Boolean) {
            if (setDebuggingEnabled == debugEnabled) return;
            setDebuggingEnabled = debugEnabled;
            if (TbsChecker.isX5CoreAvailable()) {
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(debugEnabled)
            } else {
                android.webkit.WebView.setWebContentsDebuggingEnabled(debugEnabled)
            }
        }
    }

    /**
     * initWebView added the result of this call as the child at construction; this layout itself
     * is never returned.
     */
    override fun getWebView(): View {
        return webView.getWebView()
    }

    /**
     * The binding lives only in the delegate, so it must be removed through
     * removeJavascriptInterface with the same name.
     */
    override fun addJavascriptInterface(`object`: Any, name: String) {
        webView.addJavascriptInterface(`object`, name)
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        webView.removeJavascriptInterface(interfaceName)
    }

    override fun onResume() {
        webView.onResume()
    }

    override fun onPause() {
        webView.onPause()
    }

    /**
     * Only the delegate is destroyed; this FrameLayout keeps the delegate's view as a child.
     */
    override fun destroy() {
        webView.destroy()
    }

    override fun pauseTimers() {
        webView.pauseTimers()
    }

    override fun resumeTimers() {
        webView.resumeTimers()
    }

    override fun setDestroyed(isDestroyed: Boolean) {
        webView.setDestroyed(isDestroyed)
    }

    /**
     * Reports the delegate's flag; this layout tracks no destroyed state of its own.
     */
    override fun isDestroyed(): Boolean {
        return webView.isDestroyed()
    }

    /**
     * The client types here are this package's WebViewClient and WebChromeClient, not the
     * android.webkit ones; null is forwarded unchanged.
     */
    override fun setWebViewClient(webViewClient: WebViewClient?) {
        webView.setWebViewClient(webViewClient)
    }

    override fun setWebChromeClient(webChromeClient: WebChromeClient?) {
        webView.setWebChromeClient(webChromeClient)
    }

    override fun setDownloadListener(downloadListener: DownloadListener?) {
        webView.setDownloadListener(downloadListener)
    }

    /**
     * The loadUrl overloads, postUrl and the loadData variants add no defaults: null mimeType,
     * encoding, baseUrl or historyUrl reach the delegate as null.
     */
    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun loadUrl(url: String, headers: Map<String, String>) {
        webView.loadUrl(url, headers)
    }

    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        webView.saveWebArchive(basename, autoname, callback)
    }

    override fun stopLoading() {
        webView.stopLoading()
    }

    override fun reload() {
        webView.reload()
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        webView.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun getUrl(): String? {
        return webView.getUrl()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        webView.postUrl(url, postData)
    }

    override fun getTitle(): String? {
        return webView.getTitle()
    }

    override fun getFavicon(): Bitmap? {
        return webView.getFavicon()
    }

    override fun getProgress(): Int {
        return webView.getProgress()
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        webView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        webView.setVerticalScrollbarOverlay(overlay)
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return webView.overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return webView.overlayVerticalScrollbar()
    }

    override fun getVisibleTitleHeight(): Int {
        return webView.getVisibleTitleHeight()
    }

    override fun getCertificate(): SslCertificate? {
        return webView.getCertificate()
    }

    override fun setCertificate(certificate: SslCertificate?) {
        webView.setCertificate(certificate)
    }

    override fun savePassword(host: String, username: String, password: String) {
        webView.savePassword(host, username, password)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        webView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return webView.getHttpAuthUsernamePassword(host, realm)
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        webView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        webView.clearFormData()
    }

    override fun clearHistory() {
        webView.clearHistory()
    }

    override fun clearSslPreferences() {
        webView.clearSslPreferences()
    }

    override fun copyBackForwardList(): WebBackForwardList {
        return webView.copyBackForwardList()
    }

    override fun flingScroll(vx: Int, vy: Int) {
        webView.flingScroll(vx, vy)
    }

    /**
     * Comes from the delegate, not from View.getId of this FrameLayout.
     */
    override fun getViewId(): Int {
        return webView.getViewId()
    }

    /**
     * Declared as android.webkit.WebSettings, so the delegate must supply that type whichever
     * engine backs it.
     */
    override fun getSettings(): WebSettings {
        return webView.getSettings()
    }

    override fun getWebChromeClient(): WebChromeClient? {
        return webView.getWebChromeClient()
    }

    override fun hitTestResult(): HitTestResult {
        return webView.hitTestResult()
    }

    override fun requestFocusNodeHref(msg: Message?) {
        webView.requestFocusNodeHref(msg)
    }

    override fun requestImageRef(msg: Message) {
        webView.requestImageRef(msg)
    }

    override fun getScale(): Float {
        return webView.getScale()
    }

    override fun setInitialScale(scaleInPercent: Int) {
        webView.setInitialScale(scaleInPercent)
    }

    override fun invokeZoomPicker() {
        webView.invokeZoomPicker()
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        webView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        webView.setNetworkAvailable(networkUp)
    }

    /**
     * Separate from View.getScrollX and getScrollY of this FrameLayout, which this class does not
     * override.
     */
    override fun getWebScrollX(): Int {
        return webView.getWebScrollX()
    }

    override fun getWebScrollY(): Int {
        return webView.getWebScrollY()
    }

    override fun capturePicture(): Picture? {
        return webView.capturePicture()
    }

    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        webView.setPictureListener(listener)
    }

    override fun saveWebArchive(filename: String) {
        webView.saveWebArchive(filename)
    }

    /**
     * No queuing or thread switching is added here; the delegate decides when and on which thread
     * resultListener runs.
     */
    override fun executeJavaScript(script: String, resultListener: ValueCallback<String>?) {
        webView.executeJavaScript(script, resultListener)
    }

    /**
     * The three sendTo...JSBridge methods share one signature and forward all four nullable
     * arguments unchanged; only the method called selects the bridge.
     */
    override fun sendToWebJSBridge(subscribeHandlerName: String?, data: String?, viewId: Int?, resultListener: ValueCallback<String>?) {
        webView.sendToWebJSBridge(subscribeHandlerName, data, viewId, resultListener)
    }

    override fun sendToPageJSBridge(subscribeHandlerName: String?, data: String?, viewId: Int?, resultListener: ValueCallback<String>?) {
        webView.sendToPageJSBridge(subscribeHandlerName, data, viewId, resultListener)
    }

    override fun sendToServiceJSBridge(subscribeHandlerName: String?, data: String?, viewId: Int?, resultListener: ValueCallback<String>?) {
        webView.sendToServiceJSBridge(subscribeHandlerName, data, viewId, resultListener)
    }

    override fun clearView() {
        webView.clearView()
    }

    /**
     * Typed Any?, so callers must cast the result to the adapter class the delegate produces.
     */
    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return webView.createPrintDocumentAdapter(documentName)
    }

    override fun getContentHeight(): Int {
        return webView.getContentHeight()
    }

    override fun getOriginalUrl(): String? {
        return webView.getOriginalUrl()
    }

    override fun getRendererRequestedPriority(): Int {
        return webView.getRendererRequestedPriority()
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return webView.getRendererPriorityWaivedWhenNotVisible()
    }

    /**
     * Writes into the caller's Bundle; restoreState reads one back, and both return the delegate's
     * list or null.
     */
    override fun saveState(outState: Bundle): WebBackForwardList? {
        return webView.saveState(outState)
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        webView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
    }

    override fun setScrollBarStyle(style: Int) {
        webView.setScrollBarStyle(style)
    }

    override fun setScrollBarEnabled(horizontalScrollBar: Boolean, verticalScrollBar: Boolean) {
        webView.setScrollBarEnabled(horizontalScrollBar, verticalScrollBar)
    }

    override fun restoreState(savedInstanceState: Bundle): WebBackForwardList? {
        return webView.restoreState(savedInstanceState)
    }

    override fun freeMemory() {
        webView.freeMemory()
    }

    override fun canZoomIn(): Boolean {
        return webView.canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return webView.canZoomOut()
    }

    override fun zoomIn(): Boolean {
        return webView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return webView.zoomOut()
    }

    override fun documentHasImages(response: Message) {
        webView.documentHasImages(response)
    }

    /**
     * Both overloads hand the view to the delegate rather than adding it to this FrameLayout's
     * children.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        webView.addToInnerView(view, width, height)
    }

    override fun addToInnerView(view: View, layoutParams: ViewGroup.LayoutParams) {
        webView.addToInnerView(view, layoutParams)
    }

    override fun getInnerView(): View {
        return webView.getInnerView()
    }

    override fun getWebViewClient(): WebViewClient? {
        return webView.getWebViewClient()
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webView.isWebViewShouldBeTouched()
    }

    override fun setWebViewShouldBeTouched(webViewShouldBeTouched: Boolean) {
        webView.setWebViewShouldBeTouched(webViewShouldBeTouched)
    }

    override fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    override fun goBack() {
        webView.goBack()
    }

    override fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    override fun goForward() {
        webView.goForward()
    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        return webView.canGoBackOrForward(steps)
    }

    /**
     * steps is passed as given, with no range check in this layer.
     */
    override fun goBackOrForward(steps: Int) {
        webView.goBackOrForward(steps)
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return webView.isPrivateBrowsingEnabled()
    }

    /**
     * Both flags are queried from the delegate, not derived from the TbsChecker result used at
     * construction.
     */
    override fun isUseX5Core(): Boolean {
        return webView.isUseX5Core()
    }

    override fun isTbsWebView(): Boolean {
        return webView.isTbsWebView()
    }

    override fun pageUp(top: Boolean): Boolean {
        return webView.pageUp(top)
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return webView.pageDown(bottom)
    }

    /**
     * The listener type is IWebView.OnScrollListener; null is forwarded as given.
     */
    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        webView.setOnScrollListener(listener)
    }


}
