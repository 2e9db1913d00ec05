/*
 * A web view subclass that sets up its settings, clients, JS bridge and download handler in init,
 * then reports page and URL events to the host given to setViewModelCallback through
 * handleWebViewEvent. setViewModelCallback must be called before init, because both clients and
 * the download listener are built only when the host returns an activity. Without a client, the
 * allow-list and block-list setters do nothing and the scheme check lets every URL through.
 * loadUrl runs each URL through the scheme check, an offline load that happens once, page-start
 * events and cookie setup before loading it. currentUrl is shared state that reloads and cookie
 * refreshes reuse.
 */
package com.tencent.wemeet.components.webview.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.wemeet.components.webview.WebviewCookieHelper
import com.tencent.wemeet.components.webview.WebviewUrlUtil
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.embedded.X5EmbeddedElements
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.components.webview.metrics.WebViewPerfMetrics
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.toMap
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmProxyWebView
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import kotlinx.coroutines.launch

open class WebViewMain(context: Context, attributeSet: AttributeSet? = null) : WmProxyWebView(context, attributeSet),
    WebViewEventListener {

    // ViewModel回调，负责 dispatch event
    private var viewModel: WebViewMainHost? = null

    /**
     * Set by the first non-empty URL given to loadOffline and cleared only in destroy, so the
     * offline load runs at most once between destroys.
     */
    private var offlineLoaded = false // 是否已经走过离线加载逻辑

    /**
     * The flag is set before the coroutine launches, so a second loadUrl made before the launch
     * runs cannot start another offline call; service 16 receives the URL under the key "url".
     */
    private fun loadOffline(key: String) {

        if (key.isEmpty() || offlineLoaded) {
            return
        }

        offlineLoaded = true
        MainImmediateScope().launch {
            val m = ModuleRuntime.app.getService(16)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "load offline url = $key", null, "unknown_file", "unknown_method", 0)
            m.call(1, Variant.ofMap(mapOf("url" to key)))
        }
    }

    /**
     * Reset by onPageStart for each URL that loadUrl loads, and sent to the host as event 7 by
     * reportStatistics.
     */
    val mStatistics = WebViewPerfMetrics()

    private var mHandler: Handler? = null
    /**
     * Written by loadUrl, onPageFinished and main-frame errors; read by reloadUrl, clearAllCookies
     * and updateTicketCookie.
     */
    private var currentUrl: String? = null
    private var webViewClient: MainWebViewClient? = null
    private var chromeClient: WebMainChromeClient? = null
    private var embeddedElements: X5EmbeddedElements? = null
    /**
     * Returns an empty string when the settings report no user agent.
     */
    val currentUserAgent: String
        get() {
            return settings.userAgentString ?: ""
        }

    /**
     * Left empty; page-start events come from onPageStart, which loadUrl calls.
     */
    override fun onPageStarted(view: WmWebView?, url: String?, favicon: Bitmap?) {
    }

    /**
     * urlFrom names the event to send first. For example, loadUrl passes 3, so a non-empty URL
     * sends event 3 and then event 9. Passing -1 or an empty URL sends only event 9. Then the
     * statistics are reset and the client's failed flag is cleared.
     */
    private fun onPageStart(url: String, urlFrom: Int) {
        if (urlFrom != -1 && url.isNotEmpty()) {
            handleWebViewEvent(urlFrom)
        }
        handleWebViewEvent(9, mapOf("url" to url))
        mStatistics.resetForUrlLoad()
        webViewClient?.clearFailedFlag()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSettings() {
        if (BuildVariant.isReportEnabled()) {
            this.setWebContentsDebuggingEnabled(true)
        }
        val webSettings = settings
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setAppCachePath(PathConstants.cacheDir(context).absolutePath)
        webSettings.setAppCacheEnabled(true)
        webSettings.setTextZoom(100)
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.setTextZoom(100)

        // Mixed content and file access are allowed only when reporting is enabled; otherwise file
        // access stays off.
        if (BuildVariant.isReportEnabled()) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.allowFileAccess = true
        } else {
            settings.allowFileAccess = false
        }
    }

    /**
     * Returns without creating a client when no host is set or the host has no activity; this view
     * is passed both as the web view and as the event listener.
     */
    private fun initWebViewClient() {
        val ac = viewModel?.getActivity() ?: return
        webViewClient = MainWebViewClient(ac, this, this)

        this.setWebViewClient(webViewClient)
    }

    private fun initWebChromeClient() {
        val ac = viewModel?.getActivity() ?: return
        chromeClient = WebMainChromeClient(ac, this)

        this.setWebChromeClient(chromeClient)
    }

    /**
     * Depends on the client built just before it; the bridge reads the client's current URL at
     * each call rather than once at setup.
     */
    private fun registerJSCallJavaMgr() {
        webViewClient?.let { client ->
            val jsCallNativeMgr = WebViewJsBridge(this) { client.getCurrentUrl() }
            this.addJavascriptInterface(jsCallNativeMgr, "JSCallJavaMgr")
        }
    }

    private fun initDownloadListener() {
        val ac = viewModel?.getActivity() ?: return
        // Downloads are not handled inside the web view; each download URL is opened in a
        // GestureUIWebViewActivity.
        this.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "url: $url, userAgent: $userAgent, contentDisposition: $contentDisposition, " +
                        "mimeType: $mimeType, contentLength: $contentLength",
                null, "unknown_file", "unknown_method", 0
            )
            GestureUIWebViewActivity.open(ac, url, false)
        }
    }

    /**
     * Order matters: the handler is created first for handleJsRequestAsync, and the bridge is
     * registered after the client because it needs it. Embedded elements exist only when the raw
     * view is the X5 WebView.
     */
    fun init() {
        mHandler = Handler(Looper.getMainLooper())
        initWebSettings()
        initWebViewClient()
        initWebChromeClient()

        registerJSCallJavaMgr()
        initDownloadListener()

        (this.getRawWebView() as? WebView)?.let {
            embeddedElements = X5EmbeddedElements(it).also { it.defineElements() }
        }
    }

    /**
     * After this, every setter that forwards to the client does nothing, and clearing
     * offlineLoaded lets a later loadUrl start the offline load again.
     */
    override fun destroy() {
        super.destroy()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "destroy", null, "unknown_file", "unknown_method", 0)
        // 清理逻辑
        offlineLoaded = false

        webViewClient?.setExternalDelegate(null)
        webViewClient?.detachWebViewMain()
        chromeClient?.setListener(null)

        // The interface removed here is the one init registers as "JSCallJavaMgr".
        if (webViewClient != null) {
            this.removeJavascriptInterface("JSCallJavaMgr")
        }
        this.setWebViewClient(null)
        webViewClient = null
        chromeClient = null

    }

    /**
     * Does nothing before init has created the client.
     */
    fun setWebViewClientCallback(callback: WebViewEventListener) {
        webViewClient?.setExternalDelegate(callback)
    }


    // 页面结束需要做的逻辑
    override fun onPageFinished(view: WmWebView?, url: String) {
        // Invalid URLs leave the previous currentUrl in place.
        if (WebviewUrlUtil.isValidUrl(url)) {
            currentUrl = url
        }
    }

    // 无点击触发的 http(s) 跳转按重定向记录
    override fun shouldOverrideUrlLoading(view: WmWebView, url: String): Boolean {
        // Cookies are set for every requested URL before the check; the branch only logs and does
        // not change whether loading is overridden.
        setCommonCookie(url)
        val rawWebView = view.getRawWebView()
        if (rawWebView is WebView && rawWebView.hitTestResult.type == 0 &&
            !url.contains("redirect_uri=") && (url.startsWith("http") || url.startsWith("https"))
        ) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "redirect url = $url", null, "unknown_file", "unknown_method", 0)
        }
        return super<WebViewEventListener>.shouldOverrideUrlLoading(view, url)
    }


    // 设置黑名单
    fun setLocalBlockListedUrls(urls: ArrayList<String>?) {
        // A null or empty list is ignored, so these setters cannot clear a list the client already
        // holds.
        if (urls.isNullOrEmpty()) return
        webViewClient?.setLocalBlockListedUrls(urls)
    }

    fun setWindowOpenBlockListedUrls(urls: ArrayList<String>?) {
        if (urls.isNullOrEmpty()) return
        webViewClient?.setWindowOpenBlockListedUrls(urls)
    }

    internal fun setChromeClientCallback(callback: WebViewChromeListener) {
        chromeClient?.setListener(callback)
    }

    override fun onReceivedError(view: WmWebView, request: WebResourceRequest, error: WebErrorInfo) {
        // Only valid main-frame failures update currentUrl, so a later reload retries the page
        // that failed.
        if (request.isForMainFrame && WebviewUrlUtil.isValidUrl(request.url.toString())) {
            currentUrl = request.url.toString()
        }
    }

    fun handleWebAppExit() {
        embeddedElements?.handleWebAppExit()
    }

    override fun loadUrl(url: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "loadUrl:$url", null, "unknown_file", "unknown_method", 0)

        if (!checkUrlScheme(url, WebviewUrlUtil.getLoadUrl())) {
            return
        }

        loadOffline(url)

        // javascript: urls skip the page start events and do not become currentUrl.
        if (!url.startsWith("javascript")) {
            onPageStart(url, 3)
            currentUrl = url
        }
        // 设置 cookie
        setCommonCookie(url)
        super.loadUrl(url)
    }

    /**
     * Goes back through loadUrl, so the scheme check, events and cookies run again; nothing
     * happens while currentUrl is null.
     */
    private fun reloadUrl() {
        val url = currentUrl
        if (url == null) return
        this.loadUrl(url)
    }

    // 每次手动加载时调用 判断是否合法router
    // 默认允许
    private fun checkUrlScheme(url: String, loadType: String): Boolean {
        // With no client, every URL passes the check.
        val client = webViewClient ?: return true
        // debug 默认webview的 any url
        if (client.isDebugPageUrl(url)) {
            return true
        }

        // scheme_router白名单判断
        if (client.isNotInUrlAllowList(url)) {
            // The rejected URL and the load type go to the host as event 2.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "scheme is illegal , url : $url", null, "unknown_file", "unknown_method", 0)
            handleWebViewEvent(
                2,
                mapOf("error_url" to url, "url_loading_time_desc" to loadType)
            )
            return false
        }
        return true
    }

    fun clearAllCookies() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "delete all cookies", null, "unknown_file", "unknown_method", 0)
        // Once removal completes, the cookies for the current page are set again; a null
        // currentUrl makes that a no-op.
        WebviewCookieHelper.removeAllCookies {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "clear all cookie success", null, "unknown_file", "unknown_method", 0)
            setCommonCookie(currentUrl)
        }
    }

    fun setNewUserAgent(userAget: String) {
        settings.userAgentString = userAget
    }

    /**
     * Asks service 10 for the URL's cookies and for a second value. Cookies are written only when
     * those come back as types 7 and 3, read as a map and an integer, and the map is not empty.
     * Map values are turned into strings, and the integer is passed as the last setCookies
     * argument. The cost is logged in every case.
     */
    private fun setCommonCookie(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val timeStart = System.currentTimeMillis()

        val cookieService = ModuleRuntime.app.getService(10)

        val urlVar = Variant.ofString(url)
        val cookieVar = Variant.empty()
        cookieService.call(2, urlVar.variant, cookieVar)

        val cacheVar = Variant.empty()
        cookieService.call(16, null, cacheVar)

        if (cookieVar.type() == 7 && cacheVar.type() == 3) {
            val cookieMap = cookieVar.asMap().toBundle().toMap().mapValues { it.value.toString() }
            val isInitDebug = cacheVar.asInteger()
            if (cookieMap.isNotEmpty()) {
                WebviewCookieHelper.setCookies(url, cookieMap, true, isInitDebug)
            }
        }

        val cost = System.currentTimeMillis() - timeStart
        LoggerHolder.log(6, LogTag.DEFAULT.name, "set cookie cost time: $cost", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * An exception from the platform check is logged and treated as a text editor, returning true.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return try {
            super.onCheckIsTextEditor()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "check is text editor error: ${e.message}", null, "unknown_file", "unknown_method", 0)
            true
        }
    }

    fun setViewModelCallback(callback: WebViewMainHost) {
        viewModel = callback
    }

    fun reportStatistics() {
        this.handleWebViewEvent(7, mStatistics.toMap())
    }

    /**
     * A missing "js" key is ignored; the prefix is added and isBase64Format is false, so
     * backslashes are left as they are and the result is discarded.
     */
    fun handleNativeCallJS(params: Variant.Map) {
        if (params.has("js")) {
            val js = params.getString("js")
            callJS(JsScriptBuilder.ensureJsPrefix(js), {}, false)
        }
    }

    fun handleNativeCallUnwrapJS(params: Variant.Map) {

        if (params.has("js")) {
            // Unlike handleNativeCallJS, the script is run with no prefix and no escaping.
            evaluateJavascript(params.getString("js")) {}
        }
    }

    // -------------------------event handler----------------------------------------------------

    fun updateUserAgentInfo(userAgent: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "userAgent changed: $userAgent", null, "unknown_file", "unknown_method", 0)
        setNewUserAgent(userAgent)
        // The check uses the view's url property, but the reload loads currentUrl.
        if (url.isNotEmpty()) {
            reloadUrl()
        }
    }

    fun updateTicketCookie(changed: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update cookie changed: $changed", null, "unknown_file", "unknown_method", 0)
        // Cookies are refreshed only when this URL equals currentUrl.
        val url = changed.get("url").toString()

        if (url == currentUrl && url.isNotEmpty()) {
            setCommonCookie(url)
        }
    }

    open fun handleJsRequestAsync(url: String, jsParams: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "mHandler is null? ${mHandler}", null, "unknown_file", "unknown_method", 0)
        // ✅ 异步处理 JS 回调
        mHandler?.post {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "handleJsRequest isViewModelAttached = ${viewModel?.isAlive()}",
                null, "unknown_file", "unknown_method", 0
            )
            // Posted to the main looper; before init mHandler is null and the request is dropped.
            // An empty jsParams is dropped, and the event is sent only while the
            // host is alive.
            if (jsParams.isEmpty()) return@post
            if (viewModel?.isAlive() == true) {
                viewModel?.dispatchEvent(1, Variant.ofMap("url" to url, "params" to jsParams))
            }
        }
    }

    fun setUrlSchemeAllowList(value: Variant.Map) {
        // Reads the "scheme" entry as a list of strings and forwards it; an empty list is ignored
        // by the overload.
        setUrlSchemeAllowList(value.get("scheme").asList().mapTo(ArrayList()) { it.asString() })
    }

    fun setUrlSchemeAllowList(arrayList: ArrayList<String>?) {
        if (arrayList.isNullOrEmpty()) {
            return
        }
        webViewClient?.setUrlAllowList(arrayList)
    }

    // 设置打开第三方app类的白名单
    fun setOpenThirdAppSchemeAllowList(allowList: List<String>) {
        // Unlike the other setters, an empty list is forwarded to the client.
        webViewClient?.setOpenThirdAppSchemeAllowList(allowList)
    }

    fun setBackgroundTransparent() {
        setBackgroundColor(0) // 完全透明
    }

    // ------------------------- native call javascript -------------------------------------------------------------

    // 调用js风格 native交互 app call js
    fun callJS(js: String, callback: ValueCallback<String>, isBase64Format: Boolean = true) {
        // When isBase64Format is true (the default), each backslash is doubled, so a script
        // holding one backslash is run with two.
        val realJs = if (isBase64Format) {
            js.replace("\\", "\\\\")
        } else {
            js
        }
        evaluateJavascript(realJs, callback)
    }

    // ------------------------- call by mehtod --------------------------------------------------------------------
    fun handleWebViewEvent(webViewEvent: Int, params: Map<String, Any> = emptyMap()) {
        // Events are dropped when no host has been set.
        viewModel?.dispatchEvent(webViewEvent, params)
    }

    /**
     * Returns null when there are no embedded elements, either before init or when the raw view is
     * not the X5 WebView.
     */
    fun dispatchEmbeddedCall(params: Map<String, Any?>) =
        embeddedElements?.loadEmbeddedElement(params)

    /** Tells the view model that this page can pick images (chooseImage). */
    fun sendChooseImageFeatEvent() = handleWebViewEvent(EVENT_CHOOSE_IMAGE_FEAT)

    companion object {
        /** Web view event id of the chooseImage feature (no file named one; collides with none in use). */
        const val EVENT_CHOOSE_IMAGE_FEAT = 14
    }

}
