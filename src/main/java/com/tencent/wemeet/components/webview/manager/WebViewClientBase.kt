/*
 * Decides for each navigation whether to pass it to the app router, launch an external app, ask
 * before launching one, block it, or let the page load, and tracks load state and timing in the
 * view's statistics object. Both shouldOverrideUrlLoading overloads funnel into handleUrl, which
 * reads the scheme lists, the per-host scheme map and the block lists filled by the setters.
 * onPageStarted, onPageFinished and the two error callbacks share the loaded and pageErrorOccurred
 * flags and currentUrl, so a success event is reported at most once per page and only when no
 * error came first. shouldInterceptRequest records each request in unloadedResources and may
 * answer it from a file path returned by a cross-process service call. Entries leave that map when
 * a page commits, when a request is served locally, or in a bulk clear after a finish or error
 * once a service reports it has started.
 */
package com.tencent.wemeet.components.webview.manager

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import com.tencent.wemeet.components.webview.WebviewUrlUtil
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import com.tencent.wemeet.components.webview.metrics.ResourceRequestInfo
import com.tencent.wemeet.components.webview.view.WebViewBase
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.appcommon.remote.ServiceClient
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.appcommon.remote.webNavigateGlobally
import com.tencent.wemeet.sdk.base.router.WeMeetSchemeMatcher
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.SslErrorHandler2
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import com.tencent.wemeet.websdk.wmwebview.WmWebViewClient
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URLConnection
import kotlinx.coroutines.runBlocking

@Suppress("TooManyFunctions")
open class WebViewClientBase(private val activity: JsWebViewActivity, mWebView: WebViewBase) : WmWebViewClient(mWebView) {

    /**
     * Set true at the end of onPageFinished and reset by onPageStarted and by handleUrl's load
     * path; onPageFinished reports success only while it is still false, and the legacy
     * shouldOverrideUrlLoading uses it to choose between resetting statistics and stamping a
     * redirect time.
     */
    private var loaded = false
    /**
     * Set by onReceivedError and onReceivedSslError; while true, onPageFinished skips the success
     * events for the page.
     */
    private var pageErrorOccurred = false
    private var currentUrl: String? = null
    private var webView: WebViewBase = mWebView
    /**
     * Both block lists are matched by exact string equality in shouldBlockUrl, so a URL differing
     * by a query or trailing slash is not blocked.
     */
    private val localBlockListedUrls = HashSet<String>()
    private val windowOpenBlockListedUrls = HashSet<String>()
    /**
     * When empty, shouldBlockUnlistedUrl blocks nothing; when non-empty, only URLs starting with
     * one of these prefixes pass.
     */
    private val allowedUrlPrefixes: MutableList<String> = ArrayList()
    /**
     * Replaced wholesale by setOpenThirdAppSchemeAllowList; isThirdAppScheme matches these as
     * case-sensitive prefixes and launches matches directly, without a dialog.
     */
    private val openThirdAppSchemeAllowList = arrayListOf(
        "wxwork://",
        "weixin://",
        "mailto:"
    )
    /**
     * Maps a host substring to the schemes allowed for it; a match shows a confirmation dialog
     * instead of launching. Insertion order sets which entry is tried first.
     */
    private val hostThirdAppSchemeAllowMap = linkedMapOf<String, ArrayList<String>>()
    /**
     * Keyed by URL, so a repeated request overwrites its earlier entry; insertion order is what
     * the log prints. Writes and clears hold a lock on the map itself.
     */
    private val unloadedResources: LinkedHashMap<String, ResourceRequestInfo> = LinkedHashMap()
    /**
     * Fetched lazily on the first intercepted request when cross-process binding is on; if the
     * lookup gives null it stays null and is retried on the next request.
     */
    internal var serviceClient: ServiceClient? = null

    /**
     * Non-web URLs such as custom schemes leave currentUrl unchanged, so it keeps the last page
     * address.
     */
    private fun updateCurrentUrl(url: String?) {
        if (isHttpUrl(url)) {
            currentUrl = url
        }
    }

    private fun isHttpUrl(url: String?) =
        url.startsWithIgnoreCase("http://") || url.startsWithIgnoreCase("https://") ||
                BuildVariant.isReportEnabled() && url.startsWithIgnoreCase("file://")

    private fun isResourceUrl(url: String) : Boolean{
        return url.contains(".png")
                || url.contains(".jpg")
                || url.contains(".mp4")
                || url.contains(".js")
                || url.contains(".ico")
                || url.contains(".css")
                || url.contains(".flv")
    }

    /**
     * A null receiver yields false, so a null URL never counts as http.
     */
    private fun String?.startsWithIgnoreCase(prefix: String): Boolean = this?.startsWith(prefix, true) ?: false

    /**
     * Decision order: app-router scheme, directly launchable external scheme, host-specific scheme
     * needing confirmation, block lists, then the activity's own override. Returning true tells
     * the WebView not to load the URL itself.
     */
    @Suppress("MagicNumber")
    private fun handleUrl(view: WmWebView, url: String): Boolean {
        // Event 9 is sent for every navigation that reaches here, before any decision is taken.
        activity.handleWebViewEvent(9)
        if (WeMeetSchemeMatcher.matches(url)) {
            activity.webNavigateGlobally(url)
            return true
        }
        // Any launch failure, including no app to handle the intent, is logged and still returns
        // true, so the WebView never tries to load the scheme as a page.
        if (isThirdAppScheme(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                activity.startActivity(intent)
                LoggerHolder.log(6, LogTag.DEFAULT.name, "scheme to third app url:$url", null, "unknown_file", "unknown_method", 0)
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "scheme to third app url:$url, error:$e", null, "unknown_file", "unknown_method", 0)
            }
            return true
        }
        val uri = Uri.parse(url)
        var host = uri.host
        // Opaque or malformed URLs have no host; the empty string lets the host-map lookup run
        // without a null check.
        if (host.isNullOrEmpty()) {
            host = ""
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "url: $url, host: ${uri.host}", null, "unknown_file", "unknown_method", 0)
        if (isThirdAppSchemeAllowedForHost(url, host)) {
            showOpenThirdAppDialog(url)
            return true
        } else {
            // Flags are cleared before the block check, so a blocked navigation also resets them.
            loaded = false
            pageErrorOccurred = false
            // Event 13 reports the blocked URL together with the loading-time description from
            // WebviewUrlUtil.
            if (shouldBlockUrl(url)) {
                activity.handleWebViewEvent(13, mapOf("error_url" to url,
                    "url_loading_time_desc" to WebviewUrlUtil.getOverrideUrlLoading()
                ))
                return true
            }
            val handled = activity.shouldOverrideUrl(view, url)
            // 不短路，两个判断都会执行
            return handled or shouldBlockUrl(url)
        }
    }

    private fun isThirdAppSchemeAllowedForHost(url: String, host: String): Boolean {
        // 判断 url 是否为 host 白名单中对应的三方 app scheme
        hostThirdAppSchemeAllowMap.forEach { entry ->
            if (host.contains(entry.key)) {
                entry.value.forEach { scheme ->
                    if (url.startsWith(scheme)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * An empty list makes every URL fall through to the host-map and block checks.
     */
    private fun isThirdAppScheme(url: String): Boolean {
        for (scheme in  openThirdAppSchemeAllowList) {
            if (url.startsWith(scheme)) return true
        }
        return false
    }

    /**
     * Order matters: the debug page is exempt first, exact block lists apply next, then the
     * ad-switch exception, and the prefix allow list decides last.
     */
    private fun shouldBlockUrl(url: String): Boolean {
        if (isDebugWebViewUrl(url)) {
            // Debug 模式下允许打开 debug webview
            return false
        }
        if (windowOpenBlockListedUrls.contains(url)) {
            return true
        }
        if (localBlockListedUrls.contains(url)) {
            return true
        }
        // While the current page URL contains "optout.example", URLs naming either ad-switch call
        // skip the prefix allow list, but the exact block lists above still apply.
        if (currentUrl?.contains("optout.example") == true) {
            if (url.contains("getAdRecommendationSwitch")
                || url.contains("setAdRecommendationSwitch")
            ) {
                return false
            }
        }
        return if (shouldBlockUnlistedUrl(url)) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "shouldOverrideUrlLoading,because ERR_UNKNOWN_URL_SCHEME = $url", null, "unknown_file", "unknown_method", 0)
            true
        } else false
    }

    /**
     * Same launch as in handleUrl, reachable from the dialog callback; failures are logged and
     * swallowed.
     */
    internal fun startThirdAppIntent(urlHrefWithAnchorTag: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(urlHrefWithAnchorTag)
            activity.startActivity(intent)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "scheme to third app url:$urlHrefWithAnchorTag", null, "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "scheme to third app url:$urlHrefWithAnchorTag, error:$e", null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun showOpenThirdAppDialog(urlHrefWithAnchorTag: String) {
        // The positive button opens the third-party app; the negative one only closes the dialog.
        WmDialog(activity).show(OpenThirdAppDialogConfigurer(this, urlHrefWithAnchorTag))
    }

    /**
     * Both buttons finish the activity; the right one starts the external app first, so the intent
     * is sent before the hosting screen closes.
     */
    private class OpenThirdAppDialogCallback(private val client: WebViewClientBase, private val url: String) {
        fun onLeftButtonClick() {
            val activity = client.activity
            activity.finish()
        }

        fun onRightButtonClick() {
            client.startThirdAppIntent(url)
            val activity = client.activity
            activity.finish()
        }
    }


    /**
     * 是否为调试期间的 WebView
     */
    fun isDebugWebViewUrl(url: String) : Boolean {
        // Only in builds with reporting enabled; elsewhere the debug page gets no exemption from
        // blocking.
        return (BuildVariant.isReportEnabled() && url.contains("debug_webview/index.html"))
    }

    fun shouldBlockUnlistedUrl(url: String): Boolean {
        if (isNetworkUnavailablePage(url)) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "white file scheme, url:$url", null, "unknown_file", "unknown_method", 0)
            return false
        }
        return if (allowedUrlPrefixes.isNotEmpty()) {
            for (prefix in allowedUrlPrefixes) {
                if (url.startsWith(prefix)) return false
            }
            true
        } else false
    }

    /**
     * 是否为内置的"网络不可用"页面
     */
    fun isNetworkUnavailablePage(url: String): Boolean {
        // Both the file scheme and that raw page path are required.
        if (!url.startsWith("file://")) {
            // 非 file 协议，直接过
            return false
        }
        if (url.contains("/raw/network_unavailable_zh.html")) {
            return true
        }
        return false
    }

    /**
     * Legacy string overload. Resource-like and empty URLs go to the base class without touching
     * flags; empty ones are logged first but skip onPageLoadStart.
     */
    override fun shouldOverrideUrlLoading(view: WmWebView, url: String): Boolean {
        if (isResourceUrl(url)){
            LoggerHolder.log(3, LogTag.DEFAULT.name, "DEPRECATION shouldOverrideUrlLoading url is res , url: $url", null, "unknown_file", "unknown_method", 0)
            return super.shouldOverrideUrlLoading(view, url)
        }
        val uri: Uri? = Uri.parse(url)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "shouldOverrideUrlLoading,webview: ${view.hashCode()}" +
                ", url: $url-> host: ${uri?.host}, path: ${uri?.path}", null, "unknown_file", "unknown_method", 0)
        if (url.isEmpty()) {
            return super.shouldOverrideUrlLoading(view, url)
        }
        activity.onPageLoadStart()
        // A redirect before the page finished keeps the statistics already started and stamps
        // the redirect time; a navigation after a finished page counts as a fresh load.
        if (loaded) {
            webView.mStatistics.resetForUrlLoad()
        } else {
            webView.mStatistics.redirect302Time = System.currentTimeMillis()
        }
        return handleUrl(view, url)
    }

    /**
     * Returns an empty string until an http URL has been recorded.
     */
    fun getCurrentUrl(): String {
        return currentUrl ?: ""
    }

    fun getActivity(): JsWebViewActivity = activity

    /**
     * Lets the next onPageFinished report success again after an earlier error left the flag set.
     */
    fun resetPageErrorFlag() {
        pageErrorOccurred = false
    }

    /**
     * Only the committed page's own URL leaves the pending map; its sub-resources stay until a
     * bulk clear or a local serve removes them.
     */
    override fun onPageCommitVisible(webView: WmWebView?, url: String?) {
        synchronized(unloadedResources) {
            if (url != null) {
                unloadedResources.remove(url)
            }
        }
        super.onPageCommitVisible(webView, url)
    }

    /**
     * Each setter clears before adding, so it replaces rather than merges, and passing an empty
     * list removes every entry.
     */
    fun setAllowedUrlPrefixes(urls: List<String>) {
        allowedUrlPrefixes.clear()
        allowedUrlPrefixes.addAll(urls)
    }

    fun setHostThirdAppSchemeAllowMap(hostAllowMap: Map<String, ArrayList<String>>) {
        hostThirdAppSchemeAllowMap.clear()
        hostThirdAppSchemeAllowMap.putAll(hostAllowMap)
    }

    fun setLocalBlockListedUrls(blockListedUrls: ArrayList<String>) {
        localBlockListedUrls.clear()
        localBlockListedUrls.addAll(blockListedUrls)
    }

    /**
     * An empty list turns off direct external launching for every scheme; host-map dialogs still
     * work.
     */
    fun setOpenThirdAppSchemeAllowList(allowList: List<String>) {
        openThirdAppSchemeAllowList.clear()
        openThirdAppSchemeAllowList.addAll(allowList)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "open third app scheme: $openThirdAppSchemeAllowList", null, "unknown_file", "unknown_method", 0)
    }

    fun setWindowOpenBlockListedUrls(blockListedUrls: ArrayList<String>) {
        windowOpenBlockListedUrls.clear()
        windowOpenBlockListedUrls.addAll(blockListedUrls)
    }

    /**
     * Resets the flags and currentUrl before stamping pageStartTime, so event 10 and the
     * activity's callback see the new page's state.
     */
    override fun onPageStarted(view: WmWebView?, url: String?, favicon: Bitmap?) {
        val uri: Uri? = if (url != null) Uri.parse(url) else null
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onPageStarted, url: $url = host: ${uri?.host}, path: ${uri?.path}", null, "unknown_file", "unknown_method", 0)
        loaded = false
        pageErrorOccurred = false
        updateCurrentUrl(url)
        webView.mStatistics.pageStartTime = System.currentTimeMillis()
        activity.handleWebViewEvent(10)
        activity.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Only a new web URL different from currentUrl raises event 11; currentUrl is updated first,
     * so a repeat call with the same URL is ignored.
     */
    override fun doUpdateVisitedHistory(view: WmWebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (!url.isNullOrEmpty() &&
            currentUrl != url &&
            isHttpUrl(url)) {
            val uri: Uri? = Uri.parse(url)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "doUpdateVisitedHistory, url: $url = host: ${uri?.host}, path: ${uri?.path}, isReload:$isReload", null, "unknown_file", "unknown_method", 0)
            updateCurrentUrl(url) // 避免可能同一个url多次调用回调
            activity.handleWebViewEvent(11, mutableMapOf("url" to url))
        }
    }

    /**
     * Unlike the legacy overload, it always resets statistics, stamps the redirect time only for
     * real redirects, records the main-frame flag, and calls onPageLoadStart before the empty-URL
     * check.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WmWebView, request: WebResourceRequest): Boolean {
        if (isResourceUrl(request.url.toString())){
            LoggerHolder.log(3, LogTag.DEFAULT.name, "shouldOverrideUrlLoading url is res , url: ${request.url}", null, "unknown_file", "unknown_method", 0)
            return super.shouldOverrideUrlLoading(view, request)
        }
        webView.mStatistics.resetForUrlLoad()
        webView.mStatistics.isMainFrame = request.isForMainFrame
        if (request.isRedirect) webView.mStatistics.redirect302Time = System.currentTimeMillis()
        val url: String = request.url.toString()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "shouldOverrideUrlLoading(N),webview: ${view.hashCode()}" +
            ", host:${request.url.host} path:${request.url.path}", null, "unknown_file", "unknown_method", 0)
        activity.onPageLoadStart()
        if (url.isEmpty()) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        return handleUrl(view, url)
    }

    /**
     * firstPageTime is stamped only while still zero. Progress below 80 returns before loaded is
     * set, so a later call at higher progress can still report: 60 returns early; 100 with no
     * error and currentUrl equal to url sends events 7 and 1 once.
     */
    @Suppress("MagicNumber", "LongMethod")
    override fun onPageFinished(view: WmWebView?, url: String) {
        val uri: Uri? = Uri.parse(url)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "process: ${view?.getProgress()}, url = host: ${uri?.host}, path: ${uri?.path}", null, "unknown_file", "unknown_method", 0)
        val process = view?.getProgress() ?: 0
        if (webView.mStatistics.firstPageTime == 0L) {
            webView.mStatistics.firstPageTime = System.currentTimeMillis()
        }
        if (process < 80) return
        // currentUrl must already equal url, as set by onPageStarted or doUpdateVisitedHistory; a
        // finish for another URL skips the success events and only updates currentUrl below.
        if (!pageErrorOccurred && !loaded && currentUrl == url) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onPageFinished, url: $url = host: ${uri?.host}, path: ${uri?.path}", null, "unknown_file", "unknown_method", 0)
            with(webView.mStatistics) {
                pageFinishedTime = System.currentTimeMillis()
                this.uri = url
                errorCode = 0
                errorMsg = ""
                // Event 7 carries the statistics with error fields zeroed; event 1 then carries
                // just the URL.
                activity.handleWebViewEvent(7, webView.mStatistics.toMap())
                val params = mutableMapOf("url" to url)
                activity.handleWebViewEvent(1, params)
            }
        }
        if (currentUrl != url) {
            updateCurrentUrl(url)
        }
        // Pending resources are dropped only when service 12 exists and its call 7 returns true; a
        // null client gives null, so entries carry over to the next page.
        if (unloadedResources.isNotEmpty()) {
            val client = WebClient.getServiceClient(12)
            val hasStarted = client?.callSync(7, null)
            if (hasStarted == true) {
                synchronized(unloadedResources) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "unloaded resource: $unloadedResources", null, "unknown_file", "unknown_method", 0)
                    unloadedResources.clear()
                }
            }
        }
        // Set whether or not success was reported, so further finishes for the same page stay
        // silent until onPageStarted or handleUrl clears it.
        loaded = true
        pageErrorOccurred = false
        super.onPageFinished(view, url)
        activity.onPageFinished(view, url)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WmWebView, request: WebResourceRequest, error: WebErrorInfo) {
        pageErrorOccurred = true
        LoggerHolder.log(3, LogTag.DEFAULT.name, "onReceivedError:${request.isForMainFrame}, ${error.errorCode}, ${error.description}," + "url:${request.url}", null, "unknown_file", "unknown_method", 0)
        with(webView.mStatistics) {
            pageLoadErrTime = System.currentTimeMillis()
            uri = request.url.toString()
            errorCode = error.errorCode
            errorMsg = error.description.toString()
            isMainFrame = request.isForMainFrame
        }
        activity.handleWebViewEvent(7, webView.mStatistics.toMap())
        activity.handleWebViewEvent(
            2, mapOf(
                "error_code" to error.errorCode, "error_msg" to error.description, "only_print_log" to !request.isForMainFrame
            )
        )
        if (unloadedResources.isNotEmpty()) {
            val client = WebClient.getServiceClient(12)
            val hasStarted = client?.callSync(7, null)
            if (hasStarted == true) {
                synchronized(unloadedResources) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "unloaded resource: $unloadedResources", null, "unknown_file", "unknown_method", 0)
                    unloadedResources.clear()
                }
            }
        }
        activity.onWebResourceRequest(view, request, error)
        super.onReceivedError(view, request, error)
    }

    /**
     * Records currentUrl rather than the failing request's URL, uses code 0 when error is null,
     * and always marks event 2 as log-only; the flag is set after both events.
     */
    override fun onReceivedSslError(view: WmWebView?, handler: SslErrorHandler2, error: SslError?) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "onReceivedSslError:$error", null, "unknown_file", "unknown_method", 0)
        with(webView.mStatistics) {
            pageLoadErrTime = System.currentTimeMillis()
            uri = getCurrentUrl()
            errorCode = error?.primaryError ?: 0
            errorMsg = error?.certificate?.toString() ?: ""
        }
        activity.handleWebViewEvent(7, webView.mStatistics.toMap())
        activity.handleWebViewEvent(
            2, mapOf("error_code" to (error?.primaryError ?: 0),
                "error_msg" to (error?.certificate?.toString() ?: ""), "only_print_log" to true)
        )
        pageErrorOccurred = true
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Records each request, then, when cross-process binding is on, asks service 16 with call 0
     * for a local copy; a map holding non-empty filePath and mimeType becomes a locally served
     * response.
     */
    @Suppress("MagicNumber")
    override fun shouldInterceptRequest(view: WmWebView, request: WebResourceRequest): WebResourceResponse? {
        val url = request.url?.toString() ?: return super.shouldInterceptRequest(view, request)
        // Header keys are looked up exactly as "Referer"; an absent header becomes an empty
        // string.
        val referer = request.requestHeaders["Referer"] ?: ""
        try {
            val unloadedResourceInfo = ResourceRequestInfo(
                url, referer, view.hashCode(),
                URLConnection.guessContentTypeFromName(url) ?: "unknown", System.currentTimeMillis(),
                request.method, request.isForMainFrame
            )
            synchronized(unloadedResources) {
                unloadedResources[url] = unloadedResourceInfo
            }
        } catch (e: StringIndexOutOfBoundsException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return super.shouldInterceptRequest(view, request)
        }
        // Blocks the calling thread until the service lookup finishes.
        runBlocking {
            if (serviceClient == null) {
                serviceClient = WebClient.getServiceClient(16)
            }
        }
        if (serviceClient != null) {
            val param = mapOf("url" to url)
            val res = serviceClient?.callSync(0, param) as HashMap<*, *>?
            if (res != null) {
                // A missing key becomes an empty string, so the check below fails for absent
                // keys.
                val filePath = res["filePath"]?.toString() ?: ""
                val mimeType = res["mimeType"]?.toString() ?: ""
                if (filePath.isNotEmpty() && mimeType.isNotEmpty()) {
                    val file = File(filePath)
                    // A missing file falls back to the base class, so the request loads normally.
                    val stream = try { FileInputStream(file) } catch (e: FileNotFoundException) { return super.shouldInterceptRequest(view, request) }
                    // Encoding is fixed at utf-8 whatever the MIME type.
                    val webResourceResponse = WebResourceResponse(mimeType, "utf-8", stream)

                    // Adds a wildcard CORS header and a 60-second cache lifetime on top of any
                    // existing headers.
                    val headers = webResourceResponse.responseHeaders ?: HashMap<String, String>()
                    headers["Access-Control-Allow-Origin"] = "*"
                    headers["Cache-Control"] = "max-age=60"
                    webResourceResponse.responseHeaders = headers

                    // A locally served request is no longer pending, so it is removed before
                    // returning.
                    synchronized(unloadedResources) {
                        unloadedResources.remove(url)
                    }
                    return webResourceResponse
                }
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

}
