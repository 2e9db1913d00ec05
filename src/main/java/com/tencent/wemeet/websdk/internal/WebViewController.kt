/*
 * Implements WebViewHost for one web view by splitting work two ways. Callbacks arriving through
 * the overridden on*, handleJsRequest and shouldOverrideUrlLoading methods go to the session's
 * send or canHandle methods, which reach TmWebKitSessionStub. Page operations such as loading,
 * navigation, settings and cache clearing are passed to the WebViewDelegate. init must run first:
 * it creates the session through the stub and stores the native handle, and every method that
 * touches the session depends on this.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

// WebView控制器：事件交给会话处理，页面操作交给代理
internal class WebViewController(private val delegate: WebViewDelegate) : WebViewHost {
    /**
     * Assigned only in init. Calling any session-backed method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var session: TmWebViewSession
    /**
     * Holds the handle returned by initNative and is reset to 0 by onDestroy; only this class can
     * write it.
     */
    override var nativeRef: Long = 0L
        private set

    override fun onReceivedSslError(message: Variant) {
        session.sendPageEvent(message)
    }

    override fun doUpdateVisitedHistory(message: Variant) {
        session.sendNavigationEvent(message)
    }

    override fun handleJsRequest(message: Variant) {
        session.sendInputEvent(message)
    }

    override fun onProgressChanged(message: Variant) {
        session.sendScrollEvent(message)
    }

    override fun onReceivedTitle(message: Variant) {
        session.sendTouchEvent(message)
    }

    override fun onDownloadStart(message: Variant) {
        session.sendKeyEvent(message)
    }

    /**
     * The stub is told to un-initialise the web view by id, the handle is cleared, and only then
     * is the session object passed back to the stub. The session field itself stays assigned after
     * this.
     */
    override fun onDestroy() {
        session.destroy()
        nativeRef = 0L
        TmWebKitSessionStub.destroyTmWebViewSession(session)
    }

    fun createWebView() {
        delegate.pauseTimers()
    }

    fun releaseWebView() {
        delegate.resumeTimers()
    }

    fun unregisterDownloadListener() {
        delegate.clearWebState()
    }

    fun canGoBack(): Boolean {
        return delegate.canGoBack()
    }

    fun canGoForward(): Boolean {
        return delegate.canGoForward()
    }

    fun clearCache(includeDiskFiles: Boolean) {
        delegate.clearCache(includeDiskFiles)
    }

    fun clearFormData() {
        delegate.clearFormData()
    }

    fun clearHistory() {
        delegate.clearHistory()
    }

    fun clearView() {
        delegate.clearView()
    }

    fun registerDownloadListener() {
        delegate.onPause()
    }


    fun getProgress(): Int {
        return delegate.getProgress()
    }

    fun getUrl(): String {
        return delegate.getUrl()
    }

    fun getUserAgentString(): String {
        return delegate.getUserAgentString()
    }

    fun goBack() {
        delegate.goBack()
    }

    fun goForward() {
        delegate.goForward()
    }

    /**
     * Receives the complete script that TmWebViewSession assembled from its chunks.
     */
    fun evaluateScript(script: String) {
        delegate.setNativeScript(script)
    }

    fun addJavascriptInterface(value: String) {
        delegate.setNativeStyle(value)
    }

    /**
     * The session must exist before initNative can be called on it, so these two steps stay in
     * this order. coreVersion becomes the params string that is sent to the stub.
     */
    override fun init(coreVersion: String) {
        session = TmWebKitSessionStub.createTmWebViewSession(this)
        nativeRef = session.initNative(coreVersion)
    }

    fun loadUrl(url: String) {
        delegate.loadUrl(url)
    }

    fun reload() {
        delegate.reload()
    }

    fun removeJavascriptInterface(interfaceName: String) {
        delegate.removeJavascriptInterface(interfaceName)
    }

    fun setAppCacheEnabled(enabled: Boolean) {
        delegate.setAppCacheEnabled(enabled)
    }

    fun setAppCachePath(path: String) {
        delegate.setAppCachePath(path)
    }

    fun setDebugEnabled(enabled: Boolean) {
        delegate.setDebugEnabled(enabled)
    }

    fun setJavaScriptEnabled(enabled: Boolean) {
        delegate.setJavaScriptEnabled(enabled)
    }

    fun setUserAgentString(userAgent: String) {
        delegate.setUserAgentString(userAgent)
    }

    fun stopLoading() {
        delegate.stopLoading()
    }

    fun modifySettings(settingName: Variant) {
        delegate.modifySettings(settingName)
    }

    /**
     * Returns the stub's answer synchronously through the session.
     */
    override fun shouldOverrideUrlLoading(url: Variant): Boolean {
        return session.canHandle(url)
    }

    override fun onNavigateStateChanged(request: Variant) {
        session.sendRequest(request)
    }

    override fun onPageStarted(response: Variant) {
        session.sendResponse(response)
    }

    override fun onPageFinished(notify: Variant) {
        session.sendNotify(notify)
    }

    /**
     * Forwards the value as-is; the session adds its id when it calls the stub.
     */
    override fun onReceivedError(control: Variant) {
        session.sendControl(control)
    }
}
