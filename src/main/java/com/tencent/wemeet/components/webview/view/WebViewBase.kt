/*
 * Wraps a proxy web view so that each URL load through loadUrl or loadUrlChecked is checked by the
 * WebViewClientBase before it reaches the engine, and reports load events to the hosting
 * JsWebViewActivity. initWebView must run first. It builds the settings, the view client, the
 * chrome client, the JSCallJavaMgr bridge and the download listener. While webViewClient is null,
 * URL checks pass everything and the list setters do nothing. resetForReuse undoes this wiring so
 * the instance can be set up again, and closeWebView resets and then destroys it.
 */
package com.tencent.wemeet.components.webview.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.webkit.WebSettings
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.wemeet.components.webview.WebviewUrlUtil
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import com.tencent.wemeet.components.webview.activity.UIWebViewActivity
import com.tencent.wemeet.components.webview.embedded.X5EmbeddedElements
import com.tencent.wemeet.components.webview.manager.JsBridge
import com.tencent.wemeet.components.webview.manager.JsWebChromeClient
import com.tencent.wemeet.components.webview.manager.WebViewClientBase
import com.tencent.wemeet.components.webview.metrics.WebViewPerfMetrics
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WmProxyWebView

/**
 * The context must be a JsWebViewActivity, or a MutableContextWrapper whose base context is one,
 * because getJsWebActivity hard-casts it on every load, init and download path.
 */
open class WebViewBase constructor(
    context: Context, attributeSet: AttributeSet? = null
) : WmProxyWebView(
    context, attributeSet
) {
    companion object {
        /**
         * 处理 WebView 的下载任务
         * */
        private fun handleDownload(
            webView: WebViewBase,
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimeType: String,
            contentLength: Long
        ) {
            // Downloads are not fetched here: the parameters are only logged, and the URL is
            // passed to GestureUIWebViewActivity.open together with the hosting activity.
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "url: $url, userAgent: $userAgent, contentDisposition: $contentDisposition, mimeType: $mimeType, contentLength: $contentLength",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            GestureUIWebViewActivity.open(webView.getJsWebActivity(), url, false)
        }
    }

    /**
     * Set by initWebViewClient and cleared by resetForReuse; its nullness acts as the
     * "initialised" flag for URL checks, the list setters and bridge removal.
     */
    private var webViewClient: WebViewClientBase? = null
    /**
     * Stays null unless the raw engine view is an X5 WebView, in which case runEmbeddedElements
     * returns null.
     */
    private var embeddedElements: X5EmbeddedElements? = null
    /**
     * Per-instance load metrics, partly reset before each navigation and fully reset by
     * resetForReuse.
     */
    private val statistics = WebViewPerfMetrics()

    val mStatistics: WebViewPerfMetrics
        get() = statistics

    /**
     * Falls back to an empty string when the settings report no user agent.
     */
    val currentUserAgent: String
        get() = settings.userAgentString ?: ""

    /**
     * 重置webView实例，以便下次复用，主要是清除历史记录等和使用相关的痕迹。
     */
    fun resetForReuse(clearErrorPage: Boolean = true) {
        clearHistory()
        clearFormData()
        // 重置归零过后清空页面--加载空的url
        if (clearErrorPage) {
            // 清空网络错误页
            hideErrorPage()
            // Uses the unchecked load, so the blank page skips checkUrlSchemeAndFileAccess and
            // sends no load events.
            loadUrlWithoutCheck("about:blank")
        }
        // The bridge is added only after initWebViewClient has set webViewClient, so its presence
        // shows the bridge exists.
        if (webViewClient != null) {
            // 只有已经注册过的，才需要反注册
            removeJavascriptInterface("JSCallJavaMgr")
        }
        // After this, URL checks pass everything and the list setters are ignored until
        // initWebView runs again.
        setWebChromeClient(null)
        setWebViewClient(null)
        webViewClient = null
        statistics.reset()
    }

    fun initWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "initWebView", null, "unknown_file", "unknown_method", 0)
        // Order matters: initWebViewClient must run before registerJSCallJavaMgr, which returns
        // early without a client and reads the current URL from it.
        initSettings()
        initWebViewClient()
        initWebChromeClient()
        registerJSCallJavaMgr()
        initDownloadListener()

        val rawWebView = getRawWebView()
        if (rawWebView is WebView) { // X5 内核才使用内嵌元素能力
            embeddedElements = X5EmbeddedElements(rawWebView)
            embeddedElements?.defineElements()
        }
    }

    /**
     * 直接加载地址，不做校验
     */
    fun loadUrlWithoutCheck(url: String) {
        // Calls super directly, bypassing this class's loadUrl override with its checks, events
        // and metrics reset.
        super.loadUrl(url)
    }

    /**
     * 加载地址并做文件访问权限验证、url 黑白名单验证
     */
    fun loadUrlChecked(url: String?) {
        // Null or empty URLs are silently ignored; a blocked URL is reported with
        // WebviewUrlUtil.getReloadUrl() as its source, where loadUrl uses getLoadUrl().
        if (url?.isNotEmpty() == true && checkUrlSchemeAndFileAccess(
                url, WebviewUrlUtil.getReloadUrl()
            )
        ) {
            getJsWebActivity().onFinishUrl(url)
            resetDataAndSendEventBeforeLoadUrl(url, 4)
            super.loadUrl(url)
        }
    }

    fun closeWebView() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "closeWebView", null, "unknown_file", "unknown_method", 0)
        // Passes false so no about:blank is loaded into a view that is about to be destroyed;
        // clients, bridge and metrics are still cleared.
        resetForReuse(false)
        super.destroy()
    }

    // event 为 -1 时不发送对应的加载事件
    private fun resetDataAndSendEventBeforeLoadUrl(
        url: String = "", event: Int = -1
    ) {
        if (event != -1 && url.isNotEmpty()) {
            getJsWebActivity().handleWebViewEvent(event, mapOf("url" to url))
        }
        getJsWebActivity().handleWebViewEvent(9, mapOf("url" to url))
        statistics.resetForUrlLoad()
        // The new load starts with the client's page-error flag cleared.
        webViewClient?.resetPageErrorFlag()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        /*
        * Enable the WebView debugging
        * */
        if (BuildVariant.isReportEnabled()) {
            setWebContentsDebuggingEnabled(true)
        }
        settings.apply {
            setSupportZoom(true)
            builtInZoomControls = false

            useWideViewPort = true
            loadWithOverviewMode = true

            // 开启 JavaScript 支持
            javaScriptEnabled = true
            domStorageEnabled = true

            // 设置 Application Caches
            setAppCachePath(PathConstants.filesDir(getContext()).absolutePath)
            setAppCacheEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            // Fixes the text zoom at 100 percent.
            setTextZoom(100)
        }

        // File access stays off outside report-enabled builds unless checkUrlSchemeAndFileAccess
        // turns it on for the network-unavailable page.
        if (BuildVariant.isReportEnabled()) {
            settings.apply {
                allowFileAccess = true
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        } else {
            settings.apply {
                allowFileAccess = false
            }
        }
    }

    /**
     * 创建并设置 WebViewClient
     */
    private fun initWebViewClient() {
        // The client receives the host activity and this view; its allow and block lists arrive
        // later through the setters below.
        webViewClient = WebViewClientBase(getJsWebActivity(), this)
        setWebViewClient(webViewClient)
    }

    private fun initWebChromeClient() {
        setWebChromeClient(JsWebChromeClient(getJsWebActivity(), this))
    }

    private fun registerJSCallJavaMgr() {
        webViewClient ?: run {
            return
        }
        // The bound reference reads the URL from this client instance each time the bridge asks,
        // not a value captured now.
        val callJavaMgr = JsBridge(
            getJsWebActivity(), webViewClient!!::getCurrentUrl
        )
        addJavascriptInterface(callJavaMgr, "JSCallJavaMgr")
    }

    private fun initDownloadListener() {
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            handleDownload(this, url, userAgent, contentDisposition, mimeType, contentLength)
        }
    }

    /** Hides the load-failed view of the page's container, if the view is in a page. */
    private fun hideErrorPage() {
        // Unwraps a MutableContextWrapper to reach the activity; if the result is not a
        // UIWebViewActivity, nothing is hidden.
        val activity = (context as? MutableContextWrapper)?.baseContext ?: context
        (activity as? UIWebViewActivity)?.webViewContainer?.getLoadFailedView()?.visibility = GONE
    }

    /**
     * Unlike hideErrorPage, this is a hard cast and throws if the resolved context is not a
     * JsWebViewActivity.
     */
    private fun getJsWebActivity(): JsWebViewActivity =
        ((context as? MutableContextWrapper)?.baseContext ?: context) as JsWebViewActivity

    /**
     * 校验地址协议是否允许加载，必要时开放文件访问权限；调试地址不拦截协议
     */
    private fun checkUrlSchemeAndFileAccess(url: String, reportFromType: String): Boolean {
        // Before initWebView or after resetForReuse, every URL passes.
        if (webViewClient == null) {
            return true
        }
        // Debug URLs skip the block check; a blocked URL sends event 2 with the URL and the
        // caller's source string, and the caller then drops the load.
        if (!webViewClient!!.isDebugWebViewUrl(url) && webViewClient!!.shouldBlockUnlistedUrl(url)) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "scheme is illegal , url : $url", null, "unknown_file", "unknown_method", 0
            )
            getJsWebActivity().handleWebViewEvent(
                2,
                mapOf("error_url" to url, "url_loading_time_desc" to reportFromType)
            )
            return false
        }
        // 不属于拦截范围的地址，若文件访问权限被拦截，打开权限
        if (webViewClient!!.isNetworkUnavailablePage(url)) {
            LoggerHolder.log(
                4,
                LogTag.DEFAULT.name,
                "white file scheme allow file access, url:${webViewClient!!.getCurrentUrl()}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // Lets the network-unavailable page load even when initSettings turned file access
            // off.
            settings.allowFileAccess = true
        }
        return true
    }

    /**
     * 回退和前进也需要重置WebView埋点数据，发送事件；
     */
    override fun goBackOrForward(steps: Int) {
        // 这里没有加载空url，所以在历史记录使用过程中手动处理旧埋点
        hideErrorPage()
        // Uses the defaults: no URL event, event 9 with an empty url, and a metrics reset.
        resetDataAndSendEventBeforeLoadUrl()
        super.goBackOrForward(steps)
    }

    override fun loadUrl(url: String) {
        if (!checkUrlSchemeAndFileAccess(
                url, WebviewUrlUtil.getLoadUrl()
            )
        ) {
            return
        }
        // javascript 地址不重置埋点数据
        if (!url.startsWith("javascript")) {
            // javascript URLs still pass the scheme check and reach onFinishUrl, but do not reset
            // metrics or send events.
            resetDataAndSendEventBeforeLoadUrl(url, 3)
        }
        getJsWebActivity().onFinishUrl(url)
        super.loadUrl(url)
    }

    /** 捕获调用时的异常并记录日志*/
    override fun onCheckIsTextEditor(): Boolean {
        // Exceptions from the engine are logged and swallowed, and the method then returns true.
        try {
            return super.onCheckIsTextEditor()
        } catch (e: Exception) {
            LoggerHolder.log(
                3,
                LogTag.DEFAULT.name,
                "check is text editor error: ${e.message}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
        return true
    }

    fun setHostThirdAppSchemeAllowMap(allowMap: Map<String, ArrayList<String>>) {
        // The lists live on the client, so this must be called after initWebView and again after
        // each resetForReuse.
        webViewClient ?: run {
            return
        }
        webViewClient!!.setHostThirdAppSchemeAllowMap(allowMap)
    }

    fun setLocalBlockListedUrls(blockListedUrls: ArrayList<String>?) {
        // Null or empty lists are ignored, so this cannot clear a list the client already holds.
        blockListedUrls ?: run {
            return
        }
        if (blockListedUrls.isNotEmpty()) {
            webViewClient ?: run {
                return
            }
            webViewClient!!.setLocalBlockListedUrls(blockListedUrls)
        }
    }

    fun setNewUserAgent(result: String) {
        val webSettings = settings
        webSettings.userAgentString = result
    }

    fun setOpenThirdAppSchemeAllowList(allowList: List<String>) {
        webViewClient ?: run {
            return
        }
        webViewClient!!.setOpenThirdAppSchemeAllowList(allowList)
    }

    fun setUrlSchemeAllowList(urlSchemeAllowList: ArrayList<String>?) {
        urlSchemeAllowList ?: run {
            return
        }
        if (urlSchemeAllowList.isNotEmpty()) {
            webViewClient ?: run {
                return
            }
            // The list becomes the client's allowed URL prefixes; null or empty input leaves the
            // old prefixes in place.
            webViewClient!!.setAllowedUrlPrefixes(urlSchemeAllowList)
        }
    }

    fun setWindowOpenBlockListedUrls(blockListedUrls: ArrayList<String>?) {
        blockListedUrls ?: run {
            return
        }
        if (blockListedUrls.isNotEmpty()) {
            webViewClient ?: run {
                return
            }
            webViewClient!!.setWindowOpenBlockListedUrls(blockListedUrls)
        }
    }

    fun runEmbeddedElements(elementConfig: Map<String, Any>): X5EmbeddedElements.LoadResult? {
        // Returns null when initWebView found no X5 engine view.
        return embeddedElements?.loadEmbeddedElement(elementConfig)
    }

    fun callJS(
        jsCode: String, resultCallback: ValueCallback<String>, needBackSlashTransfer: Boolean = true
    ) {
        evaluateJavascript(
            if (needBackSlashTransfer) {
                // Each backslash is doubled, e.g. the three characters x\y become the four
                // characters x\\y before evaluation.
                jsCode.replace("\\", "\\\\")
            } else {
                jsCode
            }, resultCallback
        )
    }


}
