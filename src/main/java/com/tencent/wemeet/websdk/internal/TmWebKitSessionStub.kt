/*
 * Acts as the single Binder stub that connects WebView sessions in this process to the host
 * bridge. When the object initialises, it creates the bridge by passing itself as the
 * RemoteWebKit, so the host can call back into it. Calls arriving from the host carry an id, which
 * is looked up in the sessions map and forwarded to that TmWebViewSession. Local events and
 * requests go the other way as action objects sent through callSafely or callSafelyBlock. Query
 * results return through a ResultCallback as a Bundle keyed "result". The cookie methods need
 * createTmCookieManagerSession to have run first, since that is what assigns the lateinit field.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logWarn
import java.util.concurrent.ConcurrentHashMap

object TmWebKitSessionStub : RemoteWebKit.Stub() {
    /**
     * If the bridge cannot be created, the process kills itself. Should killSelf return, the !!
     * below throws, so host is never null after initialisation.
     */
    private val host = createTmWebKitHost(this).also {
        if (it == null) {
            logWarn("createTmWebKitHost failed")
            ProcessInfoProvider.killSelf(true)
        }
    }!!
    /**
     * Keyed by the id the host assigns. It is a concurrent map because Binder methods can arrive
     * on several binder threads while sessions are added and removed.
     */
    private val sessions = ConcurrentHashMap<Long, TmWebViewSession>()
    private lateinit var tmCookieManagerSession: CookieManagerSession

    /**
     * For an unknown id this logs and returns null, which makes every forwarding override below a
     * no-op for that id.
     */
    private fun getSession(id: Long) = sessions[id] ?: let {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "getTmWebViewSession, invalid id = $id", null, "unknown_file", "unknown_method", 0)
        null
    }

    internal fun createTmWebViewSession(controller: WebViewController): TmWebViewSession {
        val bundle = callSafelyBlock(host, CreateWebViewAction)
        // A reply without "result" gives id 0. The map put below replaces any session already
        // stored under the same id.
        val id = bundle.getLong("result", 0L)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "id = $id", null, "unknown_file", "unknown_method", 0)

        return TmWebViewSession(id, controller).also {
            sessions[id] = it
        }
    }

    override fun goForward(id: Long) {
        getSession(id)?.goForward()
    }

    override fun registerDownloadListener(id: Long) {
        getSession(id)?.registerDownloadListener()
    }

    override fun unregisterDownloadListener(id: Long) {
        getSession(id)?.unregisterDownloadListener()
    }

    fun initTmCookieManager() {
        callSafely(host, InitCookieManagerAction)
    }

    fun unInitTmWebView(id: Long) {
        callSafely(host, TmWebKitSessionUnInit(id))
    }

    override fun createWebView(id: Long) {
        getSession(id)?.createWebView()
    }

    override fun releaseWebView(id: Long) {
        getSession(id)?.releaseWebView()
    }

    override fun reload(id: Long) {
        getSession(id)?.reload()
    }

    override fun stopLoading(id: Long) {
        getSession(id)?.stopLoading()
    }

    override fun clearFormData(id: Long) {
        getSession(id)?.clearFormData()
    }

    override fun clearHistory(id: Long) {
        getSession(id)?.clearHistory()
    }

    override fun clearView(id: Long) {
        getSession(id)?.clearView()
    }

    override fun goBack(id: Long) {
        getSession(id)?.goBack()
    }

    fun onPageFinished(id: Long, variant: Variant) {
        callSafely(host, PageFinishedAction(id, variant))
    }

    fun onReceivedError(id: Long, variant: Variant) {
        callSafely(host, ReceivedErrorAction(id, variant))
    }

    fun onReceivedSslError(id: Long, variant: Variant) {
        callSafely(host, ReceivedSslErrorAction(id, variant))
    }

    fun initTmWebView(id: Long, userAgent: String): Long {
        val bundle = callSafelyBlock(host, InitWebViewAction(id, userAgent))
        // Returns 0 when the host reply has no "result" entry.
        return bundle.getLong("result", 0L)
    }

    fun handleJsRequest(id: Long, variant: Variant) {
        callSafely(host, DispatchJsRequestAction(id, variant))
    }

    override fun getCookies(url: String): Variant {
        // Throws UninitializedPropertyAccessException if no cookie session has been created yet;
        // the same holds for setCookies and removeAllCookies.
        return tmCookieManagerSession.getCookies(url)
    }

    fun onProgressChanged(id: Long, variant: Variant) {
        callSafely(host, ProgressChangedAction(id, variant))
    }

    fun onReceivedTitle(id: Long, variant: Variant) {
        callSafely(host, ReceivedTitleAction(id, variant))
    }

    fun onDownloadStart(id: Long, variant: Variant) {
        callSafely(host, DownloadStartedAction(id, variant))
    }

    override fun modifySettings(id: Long, variant: Variant) {
        getSession(id)?.modifySettings(variant)
    }

    fun shouldOverrideUrlLoading(id: Long, variant: Variant): Boolean {
        val bundle = callSafelyBlock(host, ShouldOverrideUrlLoadingAction(id, variant))
        // A missing "result" counts as false, so the URL is not overridden.
        return bundle.getBoolean("result", false)
    }

    fun onPageStarted(id: Long, variant: Variant) {
        callSafely(host, PageStartedAction(id, variant))
    }

    override fun removeJavascriptInterface(id: Long, interfaceName: String) {
        getSession(id)?.removeJavascriptInterface(interfaceName)
    }

    override fun setJavaScriptEnabled(id: Long, flag: Boolean) {
        getSession(id)?.setJavaScriptEnabled(flag)
    }

    override fun setAppCachePath(id: Long, appCachePath: String) {
        getSession(id)?.setAppCachePath(appCachePath)
    }

    override fun addJavascriptInterface(id: Long, interfaceName: String) {
        getSession(id)?.addJavascriptInterface(interfaceName)
    }

    override fun clearCache(id: Long, includeDiskFiles: Boolean) {
        getSession(id)?.clearCache(includeDiskFiles)
    }

    override fun setUserAgentString(id: Long, userAgent: String) {
        getSession(id)?.setUserAgentString(userAgent)
    }

    override fun setAppCacheEnabled(id: Long, flag: Boolean) {
        getSession(id)?.setAppCacheEnabled(flag)
    }

    fun doUpdateVisitedHistory(id: Long, variant: Variant) {
        callSafely(host, UpdateVisitedHistoryAction(id, variant))
    }

    override fun canGoBack(id: Long, callback: ResultCallback) {
        // An unknown id still gets a reply, false here. The same applies below with "" for the
        // user agent and URL and 0 for progress.
        val canGoBack = getSession(id)?.canGoBack() ?: false
        val bundle = Bundle().apply { putBoolean("result", canGoBack) }
        callSafely(callback, CanGoBackAction(bundle))
    }

    override fun canGoForward(id: Long, callback: ResultCallback) {
        val canGoForward = getSession(id)?.canGoForward() ?: false
        val bundle = Bundle().apply { putBoolean("result", canGoForward) }
        callSafely(callback, CanGoForwardAction(bundle))
    }

    override fun getUserAgentString(id: Long, callback: ResultCallback) {
        val ua = getSession(id)?.getUserAgentString() ?: ""
        val bundle = Bundle().apply { putString("result", ua) }
        callSafely(callback, GetUserAgentStringAction(bundle))
    }

    override fun getProgress(id: Long, callback: ResultCallback) {
        val progress = getSession(id)?.getProgress() ?: 0
        val bundle = Bundle().apply { putInt("result", progress) }
        callSafely(callback, GetProgressAction(bundle))
    }

    override fun setDebugEnabled(id: Long, flag: Boolean) {
        getSession(id)?.setDebugEnabled(flag)
    }

    override fun removeAllCookies(callback: ResultCallback) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // The reply is deferred: the callback gets its Bundle only when the cookie session invokes
        // the lambda with its Boolean outcome.
        tmCookieManagerSession.removeAllCookies {
            onRemoveAllCookies(callback, it)
        }
    }

    override fun setCookies(url: String, variant: Variant) {
        tmCookieManagerSession.setCookies(url, variant)
    }

    private fun onRemoveAllCookies(callback: ResultCallback, it: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "removeAllCookies.callback, it = $it", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle().apply { putBoolean("result", it) }
        // The callback's own callSafely wrapper is used, so a failing Binder call does not
        // propagate from the cookie completion.
        callback.callSafely { onResult(bundle) }
    }

    internal fun destroyTmWebViewSession(session: TmWebViewSession) {
        val id = session.getSessionId()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "id = $id", null, "unknown_file", "unknown_method", 0)
        // The host releases its side first, and only then is the id dropped locally. Until
        // removal, incoming calls for this id still reach the session.
        callSafely(host) { releaseWebViewHost(id) }
        sessions.remove(id)
    }

    fun onNavigateStateChanged(id: Long, variant: Variant) {
        callSafely(host, NavigateStateChangedAction(id, variant))
    }

    override fun getUrl(id: Long, callback: ResultCallback) {
        val url = getSession(id)?.getUrl() ?: ""
        val bundle = Bundle().apply { putString("result", url) }
        callSafely(callback, GetUrlAction(bundle))
    }

    override fun loadUrl(id: Long, url: String) {
        getSession(id)?.loadUrl(url)
    }

    override fun evaluateJavascript(id: Long, script: String, seq: Int, callback: ResultCallback) {
        // Chunks are appended in arrival order. The acknowledgement below goes out even when the
        // id is unknown, so the caller is never left waiting.
        getSession(id)?.appendScriptChunk(script, seq)

        callSafely(callback, EvaluateJavascriptAction)
    }

    internal fun createTmCookieManagerSession(router: CookieManagerRouter): CookieManagerSession {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // This may run only once; a second call throws IllegalStateException. The host is told
        // before the local session is assigned.
        check(!this::tmCookieManagerSession.isInitialized) { "tmCookieManagerSession has been initialized!" }
        callSafely(host, CreateCookieSessionAction)

        tmCookieManagerSession = CookieManagerSession(router)
        return tmCookieManagerSession
    }
}
