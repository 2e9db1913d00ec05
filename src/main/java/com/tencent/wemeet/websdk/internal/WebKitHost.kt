/*
 * Acts as the binder endpoint between local web-view proxies and a remote web-kit process. Each
 * incoming call carries a numeric id that is looked up in webViewHosts to reach a TmWebViewProxy.
 * An unknown id is logged and then ignored or answered with a default. Outgoing calls go to
 * remoteHost through callSafely, or through callSafelyBlock when a value is needed, which holds
 * the caller until the remote side replies. createTmWebViewHost creates the ids and
 * releaseWebViewHost drops them, and initCookieManagerHost must run before initCookieManager.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.ipc.callSafely
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal object WebKitHost : TmWebKitBridge.Stub() {
    /**
     * incrementAndGet makes the first id 1, so 0 never names a proxy.
     */
    internal val nextId = AtomicLong()
    /**
     * This is a concurrent map because stub methods can run on several binder threads at once.
     */
    internal val webViewHosts = ConcurrentHashMap<Long, TmWebViewProxy>()
    /**
     * initCookieManagerHost sets this field once. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    private lateinit var tmCookieManagerHost: CookieManagerHost
    /**
     * The field is volatile because the death callback may clear it on a binder thread while other
     * threads read it.
     */
    @Volatile
    internal var remoteHost: RemoteWebKit? = null

    /**
     * The death recipient is registered before the binder is stored. If the binder is already
     * dead, linkToDeath throws and remoteHost keeps its old value. After the process dies, the
     * recipient sets remoteHost back to null.
     */
    fun linkRemoteHost(remoteHost: RemoteWebKit) {
        remoteHost.asBinder().linkToDeath({
            this.remoteHost = null
        }, 0)
        this.remoteHost = remoteHost
    }

    override fun initTmWebView(id: Long, coreVersion: String, result: ResultCallback) {
        // The value falls back to 0 when no proxy has the id, and it goes back under the "result"
        // key.
        val ret = getTmWebViewHost(id)?.init(coreVersion) ?: 0L
        val bundle = Bundle()
        bundle.putLong("result", ret)
        callSafely(result, InitTmWebView(bundle))
    }

    /**
     * An event for an unknown id is dropped after getTmWebViewHost logs it, and every void event
     * handler in this object follows the same pattern.
     */
    override fun handleJsRequest(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.handleJsRequest(params)
    }

    override fun onNavigateStateChanged(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onNavigateStateChanged(params)
    }

    override fun onPageFinished(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onPageFinished(params)
    }

    override fun shouldInterceptRequest(id: Long, params: Variant): Variant {
        // An unknown id, or a proxy that returns null, gives Variant.empty(), so a value is always
        // returned.
        val ret = getTmWebViewHost(id)?.shouldInterceptRequest(params)
        return ret ?: Variant.empty()
    }

    override fun doUpdateVisitedHistory(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.doUpdateVisitedHistory(params)
    }

    override fun onReceivedSslError(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onReceivedSslError(params)
    }

    override fun onReceivedError(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onReceivedError(params)
    }

    override fun shouldOverrideUrlLoading(id: Long, params: Variant, result: ResultCallback) {
        // An unknown id answers false.
        val ret = getTmWebViewHost(id)?.shouldOverrideUrlLoading(params) ?: false
        val bundle = Bundle()
        bundle.putBoolean("result", ret)
        callSafely(result, ShouldOverrideUrlLoadingCall(bundle))
    }

    override fun onPageStarted(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onPageStarted(params)
    }

    override fun onProgressChanged(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onProgressChanged(params)
    }

    override fun onReceivedTitle(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onReceivedTitle(params)
    }

    override fun onDownloadStart(id: Long, params: Variant) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.onDownloadStart(params)
    }

    /**
     * This only calls unInit on the proxy. The map entry stays until releaseWebViewHost, so later
     * events for this id still reach the proxy.
     */
    override fun destroyWebView(id: Long) {
        val tmWebViewHost = getTmWebViewHost(id) ?: return
        tmWebViewHost.unInit()
    }

    /**
     * This has the same effect as destroyWebView.
     */
    override fun unInitTmWebView(id: Long) {
        destroyWebView(id)
    }

    override fun releaseWebViewHost(id: Long) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "id = $id", null, "unknown_file", "unknown_method", 0)
        // check throws IllegalStateException if the id was never created or was already released.
        // For example, releasing id 3 twice fails on the second call.
        check(webViewHosts.remove(id) != null) { "id is not exist, id = $id" }
    }

    override fun createTmWebViewHost(result: ResultCallback) {
        // The first call yields 1 and the second yields 2. The proxy is put in the map before its
        // id is reported, so events that follow the reply can find it.
        val id = nextId.incrementAndGet()
        webViewHosts[id] = TmWebViewProxy(id)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "id = $id", null, "unknown_file", "unknown_method", 0)
        val bundle = Bundle()
        bundle.putLong("result", id)
        callSafely(result, CreateTmWebViewHost(bundle))
    }

    /**
     * initCookieManagerHost must have run first, or the read of the lateinit field throws.
     */
    override fun initCookieManager() {
        tmCookieManagerHost.init()
    }

    override fun initCookieManagerHost() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "tmCookieManagerHost.isInitialized = ${::tmCookieManagerHost.isInitialized}",
            null, "unknown_file", "unknown_method", 0
        )
        // Only the first call creates the host. Later calls log and return, which keeps the same
        // CookieManagerHost.
        if (::tmCookieManagerHost.isInitialized) {
            return
        }
        tmCookieManagerHost = CookieManagerHost()
    }

    /**
     * This is the shared lookup for incoming calls. On a miss it logs at level 3 and returns null
     * for the caller to handle.
     */
    private fun getTmWebViewHost(id: Long): TmWebViewProxy? {
        val ret = webViewHosts[id]
        if (ret == null) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "getTmWebViewHost, invalid id = $id",
                null, "unknown_file", "unknown_method", 0
            )
        }
        return ret
    }

    fun setCookies(url: String, value: Variant.List) {
        // The call receives value.copy() rather than the caller's list.
        callSafely(remoteHost, SetCookiesCall(url, value.copy()))
    }

    fun getCookies(url: String): Variant.List =
        callSafely(remoteHost, GetCookies(url)) ?: Variant.newList()

    /**
     * When the call goes through, the success flag reaches callback later through
     * CookieRemovalCallback.
     */
    fun removeAllCookies(callback: ValueCallback<Boolean>) {
        val result = callSafely(remoteHost, RemoveAllCookies(
            CookieRemovalCallback(callback)
        ))
        // A null from callSafely means no reply will carry the flag, so callback is answered with
        // false at once.
        if (result == null) {
            callback.onReceiveValue(false)
        }
    }

    fun modifySettings(id: Long, params: Variant) {
        // The call receives params.copy() rather than the caller's Variant, in the same way as
        // setCookies.
        callSafely(remoteHost, ModifySettings(id, params.copy()))
    }

    fun evaluateJavascript(id: Long, script: String, callback: Int) {
        // The caller blocks until the remote side replies or the call fails, and the reply bundle
        // is then dropped.
        callSafelyBlock(remoteHost, EvaluateJavascript(id, script, callback))
    }

    fun registerDownloadListener(id: Long) {
        callSafely(remoteHost, RegisterDownloadListener(id))
    }

    fun unregisterDownloadListener(id: Long) {
        callSafely(remoteHost, UnregisterDownloadListenerCall(id))
    }

    fun createWebView(id: Long) {
        // The callSafely result is not checked here, or in the other void forwarders in this
        // object.
        callSafely(remoteHost, CreateWebView(id))
    }

    fun releaseWebView(id: Long) {
        callSafely(remoteHost, ReleaseWebView(id))
    }

    fun loadUrl(id: Long, url: String) {
        callSafely(remoteHost, LoadUrl(id, url))
    }

    fun reload(id: Long) {
        callSafely(remoteHost, Reload(id))
    }

    fun stopLoading(id: Long) {
        callSafely(remoteHost, StopLoadingCall(id))
    }

    fun goForward(id: Long) {
        callSafely(remoteHost, GoForward(id))
    }

    fun goBack(id: Long) {
        callSafely(remoteHost, GoBack(id))
    }

    fun setAppCacheEnabled(id: Long, enabled: Boolean) {
        callSafely(remoteHost, SetAppCacheEnabled(id, enabled))
    }

    fun setAppCachePath(id: Long, path: String) {
        callSafely(remoteHost, SetAppCachePathCall(id, path))
    }

    fun setJavaScriptEnabled(id: Long, enabled: Boolean) {
        callSafely(remoteHost, SetJavaScriptEnabledCall(id, enabled))
    }

    fun setDebugEnabled(id: Long, enabled: Boolean) {
        callSafely(remoteHost, SetDebugEnabledCall(id, enabled))
    }

    fun setUserAgentString(id: Long, ua: String) {
        callSafely(remoteHost, SetUserAgentStringCall(id, ua))
    }

    fun addJavascriptInterface(id: Long, name: String) {
        callSafely(remoteHost, AddJavascriptInterface(id, name))
    }

    fun removeJavascriptInterface(id: Long, name: String) {
        callSafely(remoteHost, RemoveJavascriptInterface(id, name))
    }

    fun clearView(id: Long) {
        callSafely(remoteHost, ClearView(id))
    }

    fun clearCache(id: Long, includeDiskFiles: Boolean) {
        callSafely(remoteHost, ClearCache(id, includeDiskFiles))
    }

    fun clearFormData(id: Long) {
        callSafely(remoteHost, ClearFormData(id))
    }

    fun clearHistory(id: Long) {
        callSafely(remoteHost, ClearHistory(id))
    }

    fun getProgress(id: Long): Int {
        // This is a blocking read. A failed call leaves an empty bundle, so the result is 0.
        val result = callSafelyBlock(remoteHost, GetProgress(id))
        return result.getInt("result", 0)
    }

    fun getUserAgentString(id: Long): String {
        // A failed call yields an empty bundle, so the result is "".
        val result = callSafelyBlock(remoteHost, GetUserAgentString(id))
        return result.getString("result", "")
    }

    fun canGoForward(id: Long): Boolean {
        // A failed call gives false.
        val result = callSafelyBlock(remoteHost, CanGoForward(id))
        return result.getBoolean("result", false)
    }

    fun canGoBack(id: Long): Boolean {
        // A failed call gives false, so callers treat a missing remote host as having no back
        // history.
        val result = callSafelyBlock(remoteHost, CanGoBack(id))
        return result.getBoolean("result", false)
    }

    fun getUrl(id: Long): String {
        // A failed call yields an empty bundle, so the result is "".
        val result = callSafelyBlock(remoteHost, GetUrl(id))
        return result.getString("result", "")
    }

}
