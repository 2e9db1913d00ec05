/*
 * Routes a WebViewMain's navigations, tracks its page-load lifecycle for statistics, and can serve
 * subresource requests from local files. Both shouldOverrideUrlLoading variants funnel into
 * handleUrl, which tries these in order: in-app scheme navigation, allow-listed third-party apps,
 * block and allow lists, then the external delegate. The page callbacks share the loaded and
 * failed flags and currentUrl, and use them to decide whether a finished page counts as one
 * successful load for reportStatistics. Intercepted requests are recorded in resourceInfos until
 * the page commits or a cleanup clears them. The list setters replace their lists in full and take
 * effect on the next navigation.
 */
package com.tencent.wemeet.components.webview.main

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import com.tencent.wemeet.components.webview.WebviewUrlUtil
import com.tencent.wemeet.components.webview.metrics.ResourceRequestInfo
import com.tencent.wemeet.module.navigate2
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.base.router.WeMeetSchemeMatcher
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.websdk.wmwebview.SslErrorHandler2
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import com.tencent.wemeet.websdk.wmwebview.WmWebViewClient
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URLConnection
import java.util.HashMap
import java.util.LinkedHashMap

class MainWebViewClient(private val activity: Activity, webViewMain: WebViewMain?, externalDelegate: WebViewEventListener?) : WmWebViewClient(webViewMain!!) {

    /**
     * Set true in onPageFinished and false at each page start or legacy override; the legacy
     * override reads it to tell a redirect from a fresh navigation.
     */
    private var loaded = false
    /**
     * Set by onReceivedError for any frame, and it suppresses the success report in
     * onPageFinished. Page start, either override, a finish or clearFailedFlag resets it.
     */
    private var failed = false
    /**
     * Holds only http(s) URLs, or file URLs when reporting is enabled, so custom-scheme
     * navigations leave the last web URL in place.
     */
    private var currentUrl: String? = null
    private var webViewMain: WebViewMain? = null
    private var externalDelegate: WebViewEventListener? = null
    /**
     * Matched by exact string equality in shouldBlockUrl, so a URL differing only in query or
     * fragment is not blocked.
     */
    private val localBlockListedUrls: HashSet<String> = HashSet()
    private val windowOpenBlockListedUrls: HashSet<String> = HashSet()
    /**
     * Matched by prefix; an empty list allows every URL.
     */
    private val urlAllowList: MutableList<String> = ArrayList()

    private val openThirdAppSchemeAllowList = arrayListOf("wxwork://", "weixin://")

    /**
     * Looked up lazily on the first intercepted request; if the lookup yields null it is retried
     * on the next request.
     */
    private var offlineService: Service? = null
    // 记录正在加载的资源
    private val resourceInfos: MutableMap<String, ResourceRequestInfo> = LinkedHashMap()

    init {
        this.webViewMain = webViewMain
        this.externalDelegate = externalDelegate
    }

    private fun updateCurrentUrl(url: String?) {
        if (isHttpOrFileUrl(url)) {
            currentUrl = url
        }
    }

    /**
     * 是否是 http/file scheme
     */
    private fun isHttpOrFileUrl(url: String?): Boolean {
        // Case-insensitive through startsWithIgnoreCase, and a null URL gives false.
        return url.startsWithIgnoreCase("http://") ||
                url.startsWithIgnoreCase("https://") ||
                (BuildVariant.isReportEnabled() && url.startsWithIgnoreCase("file://"))
    }

    private fun isStaticResourceUrl(url: String): Boolean {
        return url.contains(".png")
                || url.contains(".jpg")
                || url.contains(".mp4")
                || url.contains(".js")
                || url.contains(".ico")
                || url.contains(".css")
                || url.contains(".flv")
    }

    /**
     * 是否在三方app scheme 白名单内
     */
    private fun isThirdAppSchemeUrl(url: String): Boolean {
        // Returns true on the first prefix that matches; an empty list never matches.
        openThirdAppSchemeAllowList.forEach { allowedScheme ->
            if (url.startsWith(allowedScheme)) return true
        }
        return false
    }

    fun isNotInUrlAllowList(url: String): Boolean {  // 是否不在业务方配置的url白名单中
        return if (urlAllowList.isNotEmpty()) {
            for (allowedUrl in urlAllowList) {
                if (url.startsWith(allowedUrl)) return false
            }

            true
        } else false
    }

    fun isDebugPageUrl(url: String): Boolean {
        // 过滤调试页面URL
        return BuildVariant.isReportEnabled() && url.contains("debug_webview/index.html")
    }

    /**
     * 是否需要拦截url
     */
    private fun shouldBlockUrl(url: String): Boolean {
        // Checked first, so a debug page passes even when it also appears in a block list.
        if (isDebugPageUrl(url)) return false  // 调试页面不拦截

        if (windowOpenBlockListedUrls.contains(url)) return true  // 不允许window.open打开的url，拦截
        if (localBlockListedUrls.contains(url)) return true  // 本地屏蔽列表中的url，拦截

        // Reached only by URLs on neither block list, so an allow-listed URL can still be blocked
        // by exact match above.
        if (isNotInUrlAllowList(url)) {
            Logger2.logDebug("shouldOverrideUrlLoading,because ERR_UNKNOWN_URL_SCHEME")
            return true
        }

        return false
    }

    private fun handleUrl(view: WmWebView, url: String): Boolean {
        // Event 9 fires for every non-empty navigation, including those that are later routed
        // elsewhere or blocked.
        webViewMain?.handleWebViewEvent(9, mapOf("url" to url))

        if (WeMeetSchemeMatcher.matches(url)) {
            activity.navigate2(url)
            return true
        }

        // True is returned even when startActivity throws, so the WebView never tries to load the
        // third-party scheme itself.
        if (isThirdAppSchemeUrl(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
                Logger2.logInfo("scheme to third app url:$url")
            } catch (e: Exception) {
                Logger2.logDebug("scheme to third app url:$url, error:$e")
            }
            return true
        }

        if (shouldBlockUrl(url)) {
            webViewMain?.handleWebViewEvent(13, mapOf(
                "error_url" to url,
                "url_loading_time_desc" to WebviewUrlUtil.getOverrideUrlLoading()
            ))
            return true
        }

        // Without a delegate the result is false and the WebView loads the URL itself.
        return externalDelegate?.shouldOverrideUrlLoading(view, url) ?: false
    }

    /**
     * A null receiver gives false rather than throwing.
     */
    private fun String?.startsWithIgnoreCase(prefix: String) = this?.startsWith(prefix, true) == true

    /**
     * doUpdateVisitedHistory中修正当前访问的url。
     */
    override fun doUpdateVisitedHistory(view: WmWebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)

        // Fires event 11 only for a non-empty web URL that differs from currentUrl. Updating
        // currentUrl first stops the same URL from firing again on a later history update.
        if (url?.isNotEmpty() == true && currentUrl != url && isHttpOrFileUrl(url)) {
            val uri: Uri? = Uri.parse(url)
            Logger2.logInfo("doUpdateVisitedHistory, url: $url, = host: ${uri?.host}, path: ${uri?.path}, isReload:$isReload")

            updateCurrentUrl(url)
            webViewMain?.handleWebViewEvent(11, mutableMapOf("url" to url))
        }
    }

    override fun onPageStarted(view: WmWebView?, url: String?, bitmap: Bitmap?) {
        Logger2.logInfo("onPageStarted,url:$url")
        updateCurrentUrl(url)
        // Clearing both flags lets the coming onPageFinished report a success for this load.
        loaded = false
        failed = false

        externalDelegate?.onPageStarted(view, url, bitmap)

        // Stamped before event 10, so handlers of that event see the start time.
        webViewMain?.mStatistics?.pageStartTime = System.currentTimeMillis()
        webViewMain?.handleWebViewEvent(10)

        super.onPageStarted(view, url, bitmap)
    }

    /**** Since API 24 */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WmWebView, request: WebResourceRequest): Boolean {
        // Checked before the statistics reset, so resource-like URLs leave the current statistics
        // untouched.
        if (isStaticResourceUrl(request.url.toString())) {
            Logger2.logDebug("shouldOverrideUrlLoading url is res , url: ${request.url}")
            return super.shouldOverrideUrlLoading(view, request)
        }

        // Reset at every navigation; a redirect then stamps redirect302Time on the fresh
        // statistics.
        webViewMain?.mStatistics?.resetForUrlLoad()
        webViewMain?.mStatistics?.isMainFrame = request.isForMainFrame
        if (request.isRedirect) {
            webViewMain?.mStatistics?.redirect302Time = System.currentTimeMillis()
        }

        val url = request.url.toString()
        Logger2.logInfo("shouldOverrideUrlLoading(N),url: ${request.url}, host:${request.url.host} path:${request.url.path}, redirect: ${request.isRedirect}")
        // An empty URL goes to the base class without reaching handleUrl.
        return if (url.isEmpty()) {
            super.shouldOverrideUrlLoading(view, request)
        } else handleUrl(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WmWebView, url: String): Boolean {

        if (isStaticResourceUrl(url)) {
            Logger2.logDebug("DEPRECATION shouldOverrideUrlLoading url is res , url: $url")
            return super.shouldOverrideUrlLoading(view, url)
        }

        Logger2.logInfo("shouldOverrideUrlLoading,url:$url")
        return if (url.isEmpty()) {
            super.shouldOverrideUrlLoading(view, url)
        } else {
            // A redirect before the previous page finished keeps the statistics already started
            // and stamps the redirect time; the legacy callback has no isRedirect, so any
            // navigation arriving after a finished page counts as a fresh load.
            if (loaded) {
                webViewMain?.mStatistics?.resetForUrlLoad()
            } else {
                webViewMain?.mStatistics?.redirect302Time = System.currentTimeMillis()
            }
            loaded = false
            failed = false
            handleUrl(view, url)
        }
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        Logger2.logInfo("mIsFailed: $failed, onPageFinished,url:$url")
        // Stamped only while still zero, so it keeps the time of the first finish this statistics
        // object sees.
        if (webViewMain?.mStatistics?.firstPageTime == 0L) {
            webViewMain?.mStatistics?.firstPageTime = System.currentTimeMillis()
        }

        if (!failed && !loaded && currentUrl == url) {
            webViewMain?.mStatistics?.let {
                it.pageFinishedTime = System.currentTimeMillis()
                it.uri = url
                it.errorCode = 0
                it.errorMsg = ""
            }
            webViewMain?.reportStatistics()
            webViewMain?.handleWebViewEvent(1, mutableMapOf("url" to url))
        }
        if (currentUrl != url) {
            updateCurrentUrl(url)
        }

        //加载完毕后，把其他残留未加载的资源置为无效
        if (view?.getProgress() ?: 0 > 80) {
            if (resourceInfos.isNotEmpty()) {
                val bizLoadingSignalService =
                    ModuleRuntime.app.getService(12)
                val param = Variant.CREATOR.empty()
                bizLoadingSignalService.call(7, null, param)
                // Leftover entries are dropped only when call 7 on service 12 writes a boolean
                // true into param (type 1 is checked first); otherwise they stay.
                if (param.type() == 1 && param.asBoolean() == true) {
                    synchronized(resourceInfos) {
                        Logger2.logInfo("unloaded resource: $resourceInfos")
                        resourceInfos.clear()
                    }
                }
            }
        }

        // Set after the report, so further finishes before the next start or override do not
        // report again.
        loaded = true
        failed = false

        super.onPageFinished(view, url)
        externalDelegate?.onPageFinished(view, url)
    }

    @RequiresApi(23)
    override fun onReceivedError(view: WmWebView, request: WebResourceRequest, errorInfo: WebErrorInfo) {
        //标记为失败状态
        failed = true

        // Any error, including a subframe one, overwrites the statistics and triggers a report.
        // Subframe errors are sent with only_print_log true.
        Logger2.logDebug("onReceivedError:${request.isForMainFrame}, ${errorInfo.errorCode}, ${errorInfo.description},url:${request.url.host}")

        webViewMain?.mStatistics?.let {
            it.pageLoadErrTime = System.currentTimeMillis()
            it.uri = request.url.toString()
            it.errorCode = errorInfo.errorCode
            it.errorMsg = errorInfo.description.toString()
            it.isMainFrame = request.isForMainFrame
        }
        webViewMain?.reportStatistics()

        webViewMain?.handleWebViewEvent(
            2,
            mapOf(
                "error_code" to errorInfo.errorCode,
                "error_msg" to errorInfo.description,
                "only_print_log" to !request.isForMainFrame
            )
        )

        //发生错误，把其他残留未加载的资源置为无效
        if (resourceInfos.isNotEmpty()) {
            val bizLoadingSignalService =
                ModuleRuntime.app.getService(12)
            val param = Variant.CREATOR.empty()
            bizLoadingSignalService.call(7, null, param)
            if (param.type() == 1 && param.asBoolean() == true) {
                synchronized(resourceInfos) {
                    Logger2.logInfo("unloaded resource: $resourceInfos")
                    resourceInfos.clear()
                }
            }
        }

        // The delegate is notified before the base class handles the error.
        externalDelegate?.onReceivedError(view, request, errorInfo)
        super.onReceivedError(view, request, errorInfo)
    }

    // 返回非空对象，用于覆盖loadUrl加载的内容
    override fun shouldInterceptRequest(view: WmWebView, request: WebResourceRequest): WebResourceResponse? {
        // A request without a URL goes straight to the base class and is not recorded.
        val url = request.url?.toString() ?: run {
            return super.shouldInterceptRequest(view, request)
        }

        val refer: String = request.requestHeaders["Referer"] ?: ""

        try {
            // guessContentTypeFromName can return null, which becomes "unknown". The catch keeps a
            // failure while recording from stopping the offline lookup below.
            val mimeType = URLConnection.guessContentTypeFromName(url) ?: "unknown"
            val info =
                ResourceRequestInfo(url, refer, view.hashCode(), mimeType, System.currentTimeMillis(), request.method, request.isForMainFrame)
            synchronized(resourceInfos) {
                resourceInfos[url] = info
            }
        } catch (e: StringIndexOutOfBoundsException) {
            Logger2.logDebug(e.message ?: "")
        }
        if (offlineService == null) {
            offlineService = ModuleRuntime.app.getService(16)
            Logger2.logInfo("web: WebViewClient offlineService is $offlineService")
        }

        offlineService?.apply {
            val map = mapOf("url" to url)
            val request = Variant.CREATOR.ofMap(map)
            val response = Variant.CREATOR.ofMap()
            // Call 0 receives the URL and may fill response with filePath and mimeType. The file
            // is served only when both are non-empty and it opens; a missing file falls through to
            // the base class.
            this.call(0, request, response)
            if (response.isNotEmpty()) {
                val filePath = response["filePath"].toString()
                val mimeType = response["mimeType"].toString()
                if (filePath.isNotEmpty() && mimeType.isNotEmpty()) {
                    val file = File(filePath)
                    val stream = try { FileInputStream(file) } catch (e: FileNotFoundException) { return@apply }
                    val response =
                        WebResourceResponse(mimeType, "utf-8", stream)
                    val headers = response.responseHeaders ?: HashMap()
                    // The served file gets a wildcard CORS header and a 60-second cache lifetime,
                    // keeping any existing headers.
                    headers["Access-Control-Allow-Origin"] = "*"
                    headers["Cache-Control"] = "max-age=60"
                    response.responseHeaders = headers
                    return response
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    fun getCurrentUrl(): String {
        // Returns "" when no web URL has been seen yet.
        return currentUrl ?: ""
    }

    fun clearFailedFlag() {
        // Lets the next onPageFinished report success without a new page start.
        failed = false
    }

    override fun onReceivedSslError(view: WmWebView?, handler: SslErrorHandler2, error: SslError?) {
        Logger2.logDebug("onReceivedSslError:$error")
        webViewMain?.mStatistics?.let {
            it.pageLoadErrTime = System.currentTimeMillis()
            // No request is given here, so the statistics use currentUrl. The error code falls
            // back to 0 when error is null, and the certificate text fills the message.
            it.uri = getCurrentUrl()
            it.errorCode = if (error == null) 0 else error.getPrimaryError()
            val certStr = error?.getCertificate()?.toString() ?: ""
            it.errorMsg = certStr
        }
        webViewMain?.reportStatistics()

        // SSL errors are always sent with only_print_log true, unlike main-frame errors in
        // onReceivedError.
        webViewMain?.handleWebViewEvent(
            2,
            mapOf(
                "error_code" to if (error == null) 0 else error.getPrimaryError(),
                "error_msg" to (error?.getCertificate()?.toString() ?: ""),
                "only_print_log" to true
            )
        )

        super.onReceivedSslError(view, handler, error)
    }

    fun setExternalDelegate(externalDelegate: WebViewEventListener?) {
        this.externalDelegate = externalDelegate
    }

    override fun onPageCommitVisible(view: WmWebView?, url: String?) {
        // Only the committed page's own entry is removed; other entries stay until a cleanup
        // clears them.
        url?.apply {
            synchronized(resourceInfos) {
                resourceInfos.remove(this)
            }
        }
        super.onPageCommitVisible(view, url)
    }

    fun detachWebViewMain() {
        // After this, every webViewMain call in the callbacks becomes a no-op.
        webViewMain = null
    }

    fun setUrlAllowList(urlAllowList: List<String>) {
        // Each setter copies the given elements, so later changes to the caller's list have no
        // effect.
        this.urlAllowList.clear()
        this.urlAllowList.addAll(urlAllowList)
    }

    fun setLocalBlockListedUrls(localBlockListedUrls: ArrayList<String>) {
        this.localBlockListedUrls.clear()
        this.localBlockListedUrls.addAll(localBlockListedUrls)
    }

    fun setOpenThirdAppSchemeAllowList(openThirdAppSchemeAllowList: List<String>) {
        this.openThirdAppSchemeAllowList.clear()
        this.openThirdAppSchemeAllowList.addAll(openThirdAppSchemeAllowList)
        Logger2.logInfo("open third app scheme: ${this.openThirdAppSchemeAllowList}")
    }

    fun setWindowOpenBlockListedUrls(windowOpenBlockListedUrls: ArrayList<String>) {
        this.windowOpenBlockListedUrls.clear()
        this.windowOpenBlockListedUrls.addAll(windowOpenBlockListedUrls)
    }
}
