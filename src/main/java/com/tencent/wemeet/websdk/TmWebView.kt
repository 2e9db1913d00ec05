/*
 * Hosts a proxy web view inside a FrameLayout, exposes it through the WebViewDelegate methods a
 * host bridge calls, and forwards page events back to that bridge. The bridge is picked once per
 * instance by process: the main process gets a TmWebViewLocal, any other process a
 * WebViewController. Lifetime runs on refCount: init raises it from 0 to 1, pauseTimers builds the
 * web view and raises it, resumeTimers destroys the view and lowers it, and unInit lowers it and
 * tells the bridge to destroy itself at 0. Most delegate methods return early or give a default
 * while no web view exists.
 */
package com.tencent.wemeet.websdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.internal.MainThreadUtils
import com.tencent.wemeet.websdk.internal.TmWebViewLocal
import com.tencent.wemeet.websdk.internal.WebViewController
import com.tencent.wemeet.websdk.internal.WebViewDelegate
import com.tencent.wemeet.websdk.internal.WebViewHost
import com.tencent.wemeet.websdk.wmwebview.WmProxyWebView
import com.tencent.wemeet.websdk.wmwebview.WmWebView

class TmWebView : FrameLayout, WebViewDelegate {

    /**
     * Chosen at construction from the current process; every delegate call and every client wired
     * up below share this one instance.
     */
    private val bridge: WebViewHost = if (ProcessUtil.isMainProcess(AppContextHolder.getApplication())) {
        TmWebViewLocal(this)
    } else {
        WebViewController(this)
    }

    /**
     * Read from the bridge on each access, so it reflects whatever the bridge holds at that
     * moment.
     */
    val nativeRef: Long
        get() {
            return bridge.nativeRef
        }

    /**
     * Null until pauseTimers builds it, and null again after resumeTimers destroys it; only this
     * class assigns it.
     */
    var webView: WmWebView? = null
        private set

    /**
     * Optional clients set before pauseTimers; when null, defaults are built around the new web
     * view, and either way their bridge is overwritten with this view's.
     */
    var webViewClient: BridgeWebViewClient? = null
    var webChromeClient: BridgeChromeClient? = null
    /**
     * Called with the fresh web view before any client is attached, so it can adjust the view
     * first.
     */
    var rawWebViewCreateListener: WebViewConfigurer? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private companion object {

        // Runs once, when the TmWebView class is first initialized, not once per instance.
        init {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            // Touching the object forces its initialization.
            WebCookieManager
        }

        // Posts the download to the main thread and reports it to the view's bridge, turning each
        // null string into an empty one while contentLength passes through unchanged.
        private fun handleDownload(
            tmWebView: TmWebView,
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            MainThreadUtils.runOnMainThread {
                tmWebView.bridge.onDownloadStart(
                    Variant.ofMap(
                        "url" to (url ?: ""),
                        "user_agent" to (userAgent ?: ""),
                        "content_disposition" to (contentDisposition ?: ""),
                        "mimetype" to (mimetype ?: ""),
                        "content_length" to contentLength
                    ).variant
                )
            }
        }

        private fun onEvaluated(string: String) {
        }
    }

    /**
     * Counts init plus each pauseTimers not yet matched by resumeTimers or unInit. Example: init
     * gives 1, pauseTimers 2, resumeTimers 1, unInit 0 and the bridge is destroyed.
     */
    private var refCount = 0

    fun init() {
        // Only an init on a zero count does work; a repeat call is logged and ignored, leaving the
        // count as it was.
        if (refCount > 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid call init, refCount = ${refCount}", null, "unknown_file", "unknown_method", 0)
            return
        }
        refCount++
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // Joins the TBS SDK version and the runtime version reported for the application with a
        // colon, as in "A:B", and hands that to the bridge.
        val version = "${QbSdk.getTbsSdkVersion()}:${QbSdk.getTbsVersion(AppContextHolder.getApplication())}"
        bridge.init(version)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
    }

    fun unInit() {
        // Unbalanced calls are logged and dropped, so the count never goes below 0.
        if (refCount <= 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid call unInit, refCount = ${refCount}", null, "unknown_file", "unknown_method", 0)
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refCount = ${refCount}, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
        refCount--
        if (refCount == 0) {
            bridge.onDestroy()
        }
    }

    /**
     * Creates a fresh proxy web view, lets the configurer adjust it, attaches the clients and
     * fills the layout with it, taking one count that resumeTimers gives back.
     */
    override fun pauseTimers() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refCount = $refCount, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
        refCount++

        webView = WmProxyWebView(context)
        rawWebViewCreateListener?.configure(webView!!)

        // A caller-provided client is reused as is, and it is given this view as its delegate.
        val bridgeClient = webViewClient ?: BridgeWebViewClient(webView!!)
        bridgeClient.bridge = bridge
        bridgeClient.delegate = this

        val bridgeChromeClient = webChromeClient ?: BridgeChromeClient(webView!!)
        bridgeChromeClient.bridge = bridge

        webView?.apply {
            setWebViewClient(bridgeClient)
            setWebChromeClient(bridgeChromeClient)
        }
        // MATCH_PARENT in both directions makes the web view fill this layout.
        addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Reverses pauseTimers: detaches the view and its clients, destroys it, clears the field, then
     * returns the count through unInit, which may destroy the bridge.
     */
    override fun resumeTimers() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refCount = $refCount, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
        removeView(webView)
        webView?.setWebViewClient(null)
        webView?.setWebChromeClient(null)
        webView?.destroy()
        webView = null
        unInit()
    }

    /**
     * Drops the download listener that onPause installs; with no web view nothing happens.
     */
    override fun clearWebState() {
        webView ?: return
        webView?.setDownloadListener(null)
    }

    override fun canGoBack(): Boolean {
        try {
            val backForwardList = webView?.getBackForwardList()
            // Needs an entry before the current one. Example: index 1 of 2 is true. A null list
            // defers to the web view itself; no web view reports false.
            return if (backForwardList != null) {
                backForwardList.getCurrentIndex() > 0 && backForwardList.getSize() > 1
            } else {
                webView?.canGoBack() ?: false
            }
        } catch (e: NullPointerException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "copyBackForwardList NullPointerException", e, "unknown_file", "unknown_method", 0)
            return webView?.canGoBack() ?: false
        }
    }

    override fun canGoForward(): Boolean {
        try {
            val backForwardList = webView?.getBackForwardList()
            return if (backForwardList != null) {
                // Needs an entry after the current one: index 0 of size 2 is true, index 1 of size
                // 2 is false; unlike canGoBack, a null list gives false without asking the web
                // view.
                backForwardList.getCurrentIndex() < backForwardList.getSize() - 1 &&
                    backForwardList.getSize() > 1
            } else {
                false
            }
        } catch (e: NullPointerException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "copyBackForwardList NullPointerException", e, "unknown_file", "unknown_method", 0)
            return webView?.canGoForward() ?: false
        }
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        webView ?: return
        webView?.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        webView ?: return
        webView?.clearFormData()
    }

    override fun clearHistory() {
        webView ?: return
        webView?.clearHistory()
    }

    override fun clearView() {
        webView ?: return
        webView?.clearView()
    }

    /**
     * Installs the download listener, so each download is forwarded to the bridge on the main
     * thread through handleDownload.
     */
    override fun onPause() {
        webView ?: return
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            handleDownload(this, url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    /**
     * With no web view these getters report 0 or an empty string rather than null.
     */
    override fun getProgress(): Int {
        webView ?: return 0
        return webView?.getProgress() ?: 0
    }

    override fun getUrl(): String {
        webView ?: return ""
        return webView?.url ?: ""
    }

    override fun getUserAgentString(): String {
        webView ?: return ""
        return webView?.settings?.userAgentString ?: ""
    }

    override fun goBack() {
        webView ?: return
        // A step of -1 moves one history entry back; goForward uses +1.
        webView?.goBackOrForward(-1)
    }

    override fun goForward() {
        webView ?: return
        webView?.goBackOrForward(1)
    }

    /**
     * Evaluates the content as JavaScript and passes the result string to onEvaluated.
     */
    override fun setNativeScript(content: String) {
        webView ?: return
        webView?.evaluateJavascript(content) {
            onEvaluated(it)
        }
    }

    override fun setNativeStyle(content: String) {
        webView ?: return
        // Registers a JsCallBridge built from the content and this view's bridge, using the
        // content itself as the interface name that page scripts see.
        webView?.addJavascriptInterface(JsCallBridge(content, bridge), content)
    }

    override fun loadUrl(url: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "url = $url", null, "unknown_file", "unknown_method", 0)
        webView ?: return
        webView?.loadUrl(url)
    }

    override fun reload() {
        webView ?: return
        webView?.reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        webView ?: return
        webView?.removeJavascriptInterface(interfaceName)
    }

    override fun setAppCacheEnabled(enabled: Boolean) {
        // The path is set to the app cache directory before enabling, replacing any path given
        // earlier through setAppCachePath.
        webView?.settings?.setAppCachePath(PathConstants.cacheDir(context).absolutePath)
        webView?.settings?.setAppCacheEnabled(enabled)
    }

    override fun setAppCachePath(appCachePath: String) {
        webView?.settings?.setAppCachePath(appCachePath)
    }

    override fun setDebugEnabled(enabled: Boolean) {
        // Static call on the WebView class, so it needs no web view instance and has no early
        // return.
        WebView.setWebContentsDebuggingEnabled(enabled)
    }

    override fun setJavaScriptEnabled(enabled: Boolean) {
        // These settings setters have no early return; with no web view the ?. chain simply skips
        // the call.
        webView?.settings?.javaScriptEnabled = enabled
    }

    override fun setUserAgentString(userAgent: String) {
        webView?.settings?.userAgentString = userAgent
    }

    override fun stopLoading() {
        webView ?: return
        webView?.stopLoading()
    }

    /**
     * Applies each recognised key, reading a Boolean or Int value as its setter needs, and ignores
     * unknown keys. Keys must match exactly, e.g. "setTextZoom" with 120 sets text zoom to 120.
     */
    override fun modifySettings(options: Variant) {
        webView ?: return
        options.asMap().map {
            when (it.key) {
                "setUseWideViewPort" -> {
                    webView?.settings?.useWideViewPort = it.value.asBoolean()
                }
                "setDomStorageEnabled" -> {
                    webView?.settings?.domStorageEnabled = it.value.asBoolean()
                }
                "setDatabaseEnabled" -> {
                    webView?.settings?.databaseEnabled = it.value.asBoolean()
                }
                "setGeolocationEnabled" -> {
                    webView?.settings?.setGeolocationEnabled(it.value.asBoolean())
                }
                "setSupportZoom" -> {
                    webView?.settings?.setSupportZoom(it.value.asBoolean())
                }
                "setJavaScriptCanOpenWindowsAutomatically" -> {
                    webView?.settings?.javaScriptCanOpenWindowsAutomatically = it.value.asBoolean()
                }
                "setCacheMode" -> {
                    webView?.settings?.cacheMode = it.value.asInt()
                }
                "setTextZoom" -> {
                    webView?.settings?.setTextZoom(it.value.asInt())
                }
                "setBlockNetworkImage" -> {
                    webView?.settings?.blockNetworkImage = it.value.asBoolean()
                }
                "setBuiltInZoomControls" -> {
                    webView?.settings?.builtInZoomControls = it.value.asBoolean()
                }
                "setAllowFileAccess" -> {
                    webView?.settings?.allowFileAccess = it.value.asBoolean()
                }
                "setMixedContentMode" -> {
                    webView?.settings?.mixedContentMode = it.value.asInt()
                }
                "setLoadWithOverviewMode" -> {
                    webView?.settings?.loadWithOverviewMode = it.value.asBoolean()
                }
            }
        }
        // A second pass over the same map handles the scroll bar keys, so they are applied after
        // every setting from the first pass.
        options.asMap().map {
            when (it.key) {
                "setVerticalScrollBarEnable" -> {
                    val enable = it.value.asBoolean()
                    webView?.isVerticalScrollBarEnabled = enable
                    // The vertical flag also turns scroll bar fading on or off through the X5
                    // extension when it is present; the horizontal flag has no such step.
                    webView?.x5WebViewExtension?.setScrollBarFadingEnabled(enable)
                }
                "setHorizontalScrollBarEnable" -> {
                    val enable = it.value.asBoolean()
                    webView?.isHorizontalScrollBarEnabled = enable
                }
            }
        }
    }
}
