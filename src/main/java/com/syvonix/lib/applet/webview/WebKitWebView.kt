/*
 * Wraps one lazily built platform WebView behind IWebView and forwards most calls to it directly.
 * Client callbacks are translated so that they receive this wrapper and library adapter types
 * instead of the platform ones. A destroyed flag, written only by setDestroyed, makes page loads,
 * JavaScript execution and interface registration log and return. With hole rendering enabled,
 * hole views go into the web view's parent behind a transparent web view, and those that are
 * ViewGroups are remembered. On each ACTION_DOWN the inner WebView subclass hit-tests them and
 * declines the gesture when the touch lands on one, while a touch flag set from outside makes it
 * take touches away from its children until an up or cancel event arrives.
 */
package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.page.view.embed.hole.ViewUtils
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainThreadHandler
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore
import java.util.ArrayList

/**
 * Adapts the platform android.webkit.WebView to IWebView. Every client callback is handed this
 * wrapper instead of the native view, so callers only ever deal with IWebView.
 *
 * Adapts the platform WebView to IWebView. It also tracks the hole views, so a touch that starts
 * over one of them is not taken by the page.
 */
internal class WebKitWebView(context: Context, private val finAppConfig: FinAppConfig) : IWebView {

    /**
     * Written from outside through setWebViewShouldBeTouched. While it is true, the inner view's
     * onInterceptTouchEvent claims every touch from its children. It is cleared when an ACTION_UP
     * or ACTION_CANCEL reaches the inner view's onTouchEvent.
     */
    private var webViewTouched = false

    override fun setWebViewShouldBeTouched(touched: Boolean) {
        this.webViewTouched = touched
    }

    /**
     * Written only by the inner view's onTouchEvent. It is reset to false at the start of every
     * event and set to the hit-test result only on ACTION_DOWN, so it can be true only while a
     * down event is being handled.
     */
    private var scrollLocked = false

    /**
     * Fixed answers for this platform-backed type. WebViewFactory builds a different IWebView when
     * its useTbs flag is set.
     */
    override fun isTbsWebView(): Boolean {
        return false
    }

    override fun isUseX5Core(): Boolean {
        return false
    }

    /**
     * Holds the ViewGroups that addToInnerView placed behind the web view. hitTestHoleViews scans
     * them in insertion order and stops at the first hit.
     */
    private val supportHoleRenderViews by lazy { mutableListOf<ViewGroup>() }

    /**
     * Built on first access, and the init block forces that access during construction. The view
     * is created from the application context, not from the context passed to the constructor.
     */
    private val nativeWebView: android.webkit.WebView by lazy {
        context.applicationContext.createWithConfigurationRestore {
            ConfigurationRestoreWebView(this@WebKitWebView, this)
        }.apply {
            // Returning true reports the long press as consumed, so the platform's default
            // long-press handling does not run.
            setOnLongClickListener {
                true
            }
            // setOnLongClickListener makes a view long-clickable, so this assignment must come
            // after it for long clicks to stay disabled.
            isLongClickable = false
        }
    }

    /**
     * Called from the inner view's onScrollChanged after the platform's own handling. A null
     * listener means no notification is sent.
     */
    private var scrollListener: IWebView.OnScrollListener? = null
    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        scrollListener = listener
    }

    // True when the touch point lies on a visible cover view placed under the web view for hole rendering.
    private fun hitTestHoleViews(event: MotionEvent?): Boolean {
        // Only visible views with a nonzero width and height are tested, so hidden or unmeasured
        // views never claim a touch.
        supportHoleRenderViews.forEach { holeView ->
            if (holeView.visibility == View.VISIBLE && holeView.width > 0 && holeView.height > 0) {
                val rect = ViewUtils.getScreenRect(holeView)
                // rawX and rawY are screen coordinates, so the rect from getScreenRect is
                // compared in that same space. A null event is tested as the point (0, 0)
                // through orZero.
                if (rect.contains(event?.rawX?.toInt().orZero(), event?.rawY?.toInt().orZero())) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * getWebView and getInnerView return the same platform view. Views that take the non-hole
     * branch of addToInnerView therefore become its direct children.
     */
    override fun getWebView(): View {
        return nativeWebView
    }

    override fun getInnerView(): View {
        return nativeWebView
    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        // After setDestroyed(true) the registration is logged and dropped instead of reaching the
        // platform view.
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "addJavascriptInterface return, webView destroyed")
            return
        }
        nativeWebView.addJavascriptInterface(obj, interfaceName)
    }

    override fun addToInnerView(view: View, width: Int, height: Int) {
        addToInnerView(view, ViewGroup.LayoutParams(width, height))
    }

    /**
     * The hole branch runs only when the config enables hole rendering and ViewUtils classes the
     * view as a hole view. Any other view is added as a child of the web view itself.
     */
    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        if (finAppConfig.isEnableHoleRender() && ViewUtils.isHoleView(view)) {
            // Hole-rendered views sit behind a transparent web view in its parent.
            nativeWebView.setBackgroundColor(Color.TRANSPARENT)
            // Precondition: the web view must already be attached to a ViewGroup parent, or this
            // cast throws.
            val webViewParent = nativeWebView.parent as ViewGroup
            val webViewIndex = webViewParent.indexOfChild(nativeWebView)
            // Inserting at the web view's own index places the new view before it in drawing
            // order, so the new view is drawn underneath. For example, with the web view at index
            // 2, the new view takes index 2 and the web view moves to 3.
            webViewParent.addView(view, webViewIndex, params)
            // Only ViewGroups are recorded. A plain View hole view is placed behind the web view
            // but never hit-tested.
            if (view is ViewGroup) {
                supportHoleRenderViews.add(view)
            }
        } else {
            nativeWebView.addView(view, params)
        }
    }

    override fun canGoBack(): Boolean {
        return nativeWebView.canGoBack()
    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        return nativeWebView.canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return nativeWebView.canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return nativeWebView.canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return nativeWebView.canZoomOut()
    }

    override fun capturePicture(): Picture? {
        return nativeWebView.capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        nativeWebView.clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        nativeWebView.clearFormData()
    }

    override fun clearHistory() {
        nativeWebView.clearHistory()
    }

    override fun clearSslPreferences() {
        nativeWebView.clearSslPreferences()
    }

    override fun clearView() {
        nativeWebView.clearView()
    }

    override fun copyBackForwardList(): WebBackForwardList {
        return nativeWebView.copyBackForwardList()
    }

    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return nativeWebView.createPrintDocumentAdapter(documentName)
    }

    /**
     * Tears down the platform view but leaves the destroyed flag untouched, since only
     * setDestroyed changes what isDestroyed returns.
     */
    override fun destroy() {
        nativeWebView.destroy()
    }

    override fun documentHasImages(response: Message) {
        nativeWebView.documentHasImages(response)
    }

    override fun executeJavaScript(script: String, callback: ValueCallback<String>?) {
        // The first check avoids posting any work once the view is marked destroyed.
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "executeJavaScript return, webView destroyed, script=$script")
            return
        }
        MainThreadHandler.runOnMainThread {
            // The check is repeated inside the block because the flag can be set between posting
            // the block and running it.
            if (isDestroyed()) {
                FLog.w("WebKitWebView", "executeJavaScript return, webView destroyed, script=$script")
                return@runOnMainThread
            }
            // The adapter lets callback be null. The result string, including null, is forwarded
            // unchanged.
            nativeWebView.evaluateJavascript(script, object : ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    callback?.onReceiveValue(value)
                }
            })
        }
    }

    override fun flingScroll(vx: Int, vy: Int) {
        nativeWebView.flingScroll(vx, vy)
    }

    override fun freeMemory() {
        nativeWebView.freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return nativeWebView.certificate
    }

    override fun getContentHeight(): Int {
        return nativeWebView.contentHeight
    }

    override fun getFavicon(): Bitmap? {
        return nativeWebView.favicon
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String>? {
        return nativeWebView.getHttpAuthUsernamePassword(host, realm)
    }

    override fun getOriginalUrl(): String? {
        return nativeWebView.originalUrl
    }

    override fun getProgress(): Int {
        return nativeWebView.progress
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return nativeWebView.rendererPriorityWaivedWhenNotVisible
    }

    override fun getRendererRequestedPriority(): Int {
        return nativeWebView.rendererRequestedPriority
    }

    override fun getScale(): Float {
        return nativeWebView.scale
    }

    override fun getSettings(): WebSettings {
        return nativeWebView.settings
    }

    override fun getTitle(): String? {
        return nativeWebView.title
    }

    override fun getUrl(): String? {
        return nativeWebView.url
    }

    /**
     * Always 0, and nothing is read from the platform view.
     */
    override fun getVisibleTitleHeight(): Int {
        return 0
    }

    /**
     * Holds the library client passed last to setWebChromeClient, and getWebChromeClient returns
     * it. The platform view holds an anonymous adapter instead.
     */
    private var webChromeClient: WebChromeClient? = null
    override fun getWebChromeClient(): WebChromeClient? {
        return webChromeClient
    }

    override fun getWebScrollX(): Int {
        return nativeWebView.scrollX
    }

    override fun getWebScrollY(): Int {
        return nativeWebView.scrollY
    }

    override fun getWebViewClient(): WebViewClient? {
        return webViewClient
    }

    override fun goBack() {
        nativeWebView.goBack()
    }

    override fun goBackOrForward(steps: Int) {
        nativeWebView.goBackOrForward(steps)
    }

    override fun goForward() {
        nativeWebView.goForward()
    }

    override fun hitTestResult(): HitTestResult {
        // Copies the platform result's type and extra into the library's HitTestResult.
        val result = nativeWebView.hitTestResult
        return HitTestResult(result.type, result.extra)
    }

    override fun invokeZoomPicker() {
        nativeWebView.invokeZoomPicker()
    }

    /**
     * Read by the guards in addJavascriptInterface, executeJavaScript, loadDataWithBaseURL and
     * both loadUrl overloads.
     */
    private var destroyed = false
    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return nativeWebView.isPrivateBrowsingEnabled
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webViewTouched
    }

    /**
     * Unlike loadDataWithBaseURL, this has no destroyed check. postUrl and reload below also reach
     * the platform view whatever the flag says.
     */
    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        nativeWebView.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadDataWithBaseURL return, webView destroyed")
            return
        }
        nativeWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadUrl return, webView destroyed")
            return
        }
        nativeWebView.loadUrl(url)
    }

    override fun loadUrl(url: String, extraHeaders: Map<String, String>) {
        if (isDestroyed()) {
            FLog.w("WebKitWebView", "loadUrl return, webView destroyed")
            return
        }
        nativeWebView.loadUrl(url, extraHeaders)
    }

    override fun onPause() {
        nativeWebView.onPause()
    }

    override fun onResume() {
        nativeWebView.onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return nativeWebView.overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return nativeWebView.overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return nativeWebView.pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return nativeWebView.pageUp(top)
    }

    override fun pauseTimers() {
        nativeWebView.pauseTimers()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        nativeWebView.postUrl(url, postData)
    }

    override fun reload() {
        nativeWebView.reload()
    }

    override fun removeJavascriptInterface(name: String) {
        nativeWebView.removeJavascriptInterface(name)
    }

    override fun requestFocusNodeHref(hrefMsg: Message?) {
        nativeWebView.requestFocusNodeHref(hrefMsg)
    }

    override fun requestImageRef(msg: Message) {
        nativeWebView.requestImageRef(msg)
    }

    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return nativeWebView.restoreState(inState)
    }

    override fun resumeTimers() {
        nativeWebView.resumeTimers()
    }

    override fun savePassword(host: String, username: String, password: String) {
        nativeWebView.savePassword(host, username, password)
    }

    override fun saveState(outState: Bundle): WebBackForwardList? {
        return nativeWebView.saveState(outState)
    }

    override fun saveWebArchive(filename: String) {
        nativeWebView.saveWebArchive(filename)
    }

    override fun setCertificate(certificate: SslCertificate?) {
        nativeWebView.setCertificate(certificate)
    }

    override fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    override fun setDownloadListener(listener: DownloadListener?) {
        // Installs a new lambda on every call. A null listener still installs a lambda, one that
        // ignores downloads, rather than clearing the platform listener.
        nativeWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        nativeWebView.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        nativeWebView.setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        nativeWebView.setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        nativeWebView.setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        nativeWebView.setNetworkAvailable(networkUp)
    }

    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        // As with setDownloadListener, a null listener installs a lambda that does nothing.
        nativeWebView.setPictureListener { view, picture ->
            listener?.onNewPicture(view, picture)
        }
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        nativeWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
    }

    override fun setScrollBarEnabled(horizontalEnabled: Boolean, verticalEnabled: Boolean) {
        // getWebView returns nativeWebView, so both flags are set on the platform view.
        getWebView().apply {
            isHorizontalScrollBarEnabled = horizontalEnabled
            isVerticalScrollBarEnabled = verticalEnabled
        }
    }

    override fun setScrollBarStyle(style: Int) {
        nativeWebView.scrollBarStyle = style
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        nativeWebView.setVerticalScrollbarOverlay(overlay)
    }

    /**
     * The library client is stored first, so the getter reflects the new value even when it is
     * null. Null removes the platform client. Otherwise every platform callback below forwards to
     * chromeClient and passes this wrapper wherever the platform supplies its own WebView.
     */
    override fun setWebChromeClient(chromeClient: WebChromeClient?) {
        webChromeClient = chromeClient
        if (chromeClient == null) {
            nativeWebView.webChromeClient = null
            return
        }
        nativeWebView.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onGeolocationPermissionsHidePrompt() {
                chromeClient.onGeolocationPermissionsHidePrompt()
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                chromeClient.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onHideCustomView() {
                chromeClient.onHideCustomView()
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return chromeClient.onConsoleMessage(consoleMessage)
            }

            // The JavaScript dialog results are wrapped through the extensions in JsResultAdapter,
            // so confirm or cancel from the client reaches the platform result.
            override fun onJsAlert(view: android.webkit.WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                return chromeClient.onJsAlert(this@WebKitWebView, url, message, result.wrap())
            }

            override fun onJsBeforeUnload(view: android.webkit.WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                return chromeClient.onJsBeforeUnload(this@WebKitWebView, url, message, result.wrap())
            }

            override fun onJsConfirm(view: android.webkit.WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                return chromeClient.onJsConfirm(this@WebKitWebView, url, message, result.wrap())
            }

            // Uses the JsPromptResult overload of wrap, which is marked as needing KitKat.
            override fun onJsPrompt(view: android.webkit.WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
                return chromeClient.onJsPrompt(this@WebKitWebView, url, message, defaultValue, result.wrap())
            }

            override fun onJsTimeout(): Boolean {
                return chromeClient.onJsTimeout()
            }

            override fun onCloseWindow(window: android.webkit.WebView?) {
                return chromeClient.onCloseWindow(this@WebKitWebView)
            }

            override fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
                return chromeClient.getVisitedHistory(callback)
            }

            override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
                return chromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                return chromeClient.onPermissionRequest(request)
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest) {
                return chromeClient.onPermissionRequestCanceled(request)
            }

            override fun onProgressChanged(view: android.webkit.WebView?, newProgress: Int) {
                return chromeClient.onProgressChanged(this@WebKitWebView, newProgress)
            }

            override fun onReceivedIcon(view: android.webkit.WebView?, icon: Bitmap?) {
                return chromeClient.onReceivedIcon(this@WebKitWebView, icon)
            }

            override fun onReceivedTitle(view: android.webkit.WebView?, title: String?) {
                return chromeClient.onReceivedTitle(this@WebKitWebView, title)
            }

            override fun onReceivedTouchIconUrl(view: android.webkit.WebView?, url: String?, precomposed: Boolean) {
                return chromeClient.onReceivedTouchIconUrl(this@WebKitWebView, url, precomposed)
            }

            override fun onRequestFocus(view: android.webkit.WebView?) {
                return chromeClient.onRequestFocus(this@WebKitWebView)
            }

            // The message is passed through unchanged, so whatever the client does with it reaches
            // the platform directly.
            override fun onCreateWindow(view: android.webkit.WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                return chromeClient.onCreateWindow(this@WebKitWebView, isDialog, isUserGesture, resultMsg)
            }

            override fun getDefaultVideoPoster(): Bitmap? {
                return chromeClient.getDefaultVideoPoster()
            }

            override fun getVideoLoadingProgressView(): View? {
                return chromeClient.getVideoLoadingProgressView()
            }

            override fun onShowCustomView(view: View, requestedOrientation: Int, callback: android.webkit.WebChromeClient.CustomViewCallback) {
                chromeClient.onShowCustomView(view, requestedOrientation, callback)
            }

            override fun onShowCustomView(view: View, callback: android.webkit.WebChromeClient.CustomViewCallback) {
                chromeClient.onShowCustomView(view, callback)
            }

            // The legacy string overload is turned into a ConsoleMessage built from message,
            // sourceID and lineNumber at level TIP. The client therefore sees only the
            // ConsoleMessage form.
            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String?) {
                chromeClient.onConsoleMessage(ConsoleMessage(
                        message, sourceID, lineNumber, ConsoleMessage.MessageLevel.TIP
                ))
            }

            // The platform's filePathCallback and params are passed on as they are, and only the
            // WebView argument is replaced by this wrapper.
            override fun onShowFileChooser(webView: android.webkit.WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams): Boolean {
                return chromeClient.onShowFileChooser(this@WebKitWebView, filePathCallback, fileChooserParams)
            }
        }
    }

    private var webViewClient: WebViewClient? = null
    /**
     * A null client installs a fresh default platform WebViewClient rather than none, so
     * navigations keep loading inside this view. The stored field is updated after the platform
     * client is installed in both branches.
     */
    override fun setWebViewClient(client: WebViewClient?) {
        if (client == null) {
            nativeWebView.webViewClient = android.webkit.WebViewClient()
            webViewClient = client
            return
        }
        nativeWebView.webViewClient = object : android.webkit.WebViewClient() {
            override fun doUpdateVisitedHistory(view: android.webkit.WebView?, url: String?, isReload: Boolean) {
                client.doUpdateVisitedHistory(this@WebKitWebView, url, isReload)
            }

            override fun onFormResubmission(view: android.webkit.WebView?, dontResend: Message, resend: Message?) {
                client.onFormResubmission(this@WebKitWebView, dontResend, resend)
            }

            override fun onLoadResource(view: android.webkit.WebView?, url: String?) {
                client.onLoadResource(this@WebKitWebView, url)
            }

            override fun onPageCommitVisible(view: android.webkit.WebView?, url: String?) {
                client.onPageCommitVisible(this@WebKitWebView, url)
            }

            override fun onPageFinished(view: android.webkit.WebView?, url: String?) {
                client.onPageFinished(this@WebKitWebView, url)
            }

            override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
                client.onPageStarted(this@WebKitWebView, url, favicon)
            }

            override fun onReceivedError(view: android.webkit.WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                client.onReceivedError(this@WebKitWebView, errorCode, description, failingUrl)
            }

            override fun onReceivedHttpAuthRequest(view: android.webkit.WebView?, handler: android.webkit.HttpAuthHandler, host: String?, realm: String?) {
                // The SSL and HTTP auth handlers are wrapped in the nested adapters, so the client
                // sees only library interfaces while proceed and cancel still reach the platform
                // handler.
                client.onReceivedHttpAuthRequest(this@WebKitWebView, HttpAuthHandlerAdapter(handler), host, realm)
            }

            override fun onReceivedLoginRequest(view: android.webkit.WebView?, realm: String?, account: String?, args: String?) {
                client.onReceivedLoginRequest(this@WebKitWebView, realm, account, args)
            }

            override fun onReceivedSslError(view: android.webkit.WebView?, handler: android.webkit.SslErrorHandler, error: SslError?) {
                client.onReceivedSslError(this@WebKitWebView, SslErrorHandlerAdapter(handler), error)
            }

            override fun onScaleChanged(view: android.webkit.WebView?, oldScale: Float, newScale: Float) {
                client.onScaleChanged(this@WebKitWebView, oldScale, newScale)
            }

            override fun onTooManyRedirects(view: android.webkit.WebView?, cancelMsg: Message?, continueMsg: Message?) {
                client.onTooManyRedirects(this@WebKitWebView, cancelMsg, continueMsg)
            }

            override fun onUnhandledKeyEvent(view: android.webkit.WebView?, event: KeyEvent?) {
                client.onUnhandledKeyEvent(this@WebKitWebView, event)
            }

            // The string and WebResourceRequest overloads of shouldInterceptRequest and
            // shouldOverrideUrlLoading are forwarded separately, and the client receives whichever
            // one the platform calls.
            override fun shouldInterceptRequest(view: android.webkit.WebView?, url: String?): WebResourceResponse? {
                return client.shouldInterceptRequest(this@WebKitWebView, url)
            }

            override fun shouldOverrideKeyEvent(view: android.webkit.WebView?, event: KeyEvent?): Boolean {
                return client.shouldOverrideKeyEvent(this@WebKitWebView, event)
            }

            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
                return client.shouldOverrideUrlLoading(this@WebKitWebView, url)
            }

            @RequiresApi(21)
            override fun onReceivedClientCertRequest(view: android.webkit.WebView?, request: ClientCertRequest) {
                client.onReceivedClientCertRequest(this@WebKitWebView, request)
            }

            override fun onRenderProcessGone(view: android.webkit.WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // The platform detail may be null and is handed to the adapter as it is.
                return client.onRenderProcessGone(this@WebKitWebView, RenderProcessGoneDetailAdapter(detail))
            }

            @RequiresApi(23)
            override fun onReceivedError(view: android.webkit.WebView?, request: WebResourceRequest, error: android.webkit.WebResourceError) {
                // The error is wrapped so that the client reads its code and description through
                // the library's WebResourceError type.
                client.onReceivedError(this@WebKitWebView, request, WebResourceErrorAdapter(error))
            }

            override fun onReceivedHttpError(view: android.webkit.WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                client.onReceivedHttpError(this@WebKitWebView, request, errorResponse)
            }

            @RequiresApi(21)
            override fun shouldInterceptRequest(view: android.webkit.WebView?, request: WebResourceRequest): WebResourceResponse? {
                return client.shouldInterceptRequest(this@WebKitWebView, request)
            }

            @RequiresApi(21)
            override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest): Boolean {
                return client.shouldOverrideUrlLoading(this@WebKitWebView, request)
            }
        }
        webViewClient = client
    }

    override fun stopLoading() {
        nativeWebView.stopLoading()
    }

    override fun zoomIn(): Boolean {
        return nativeWebView.zoomIn()
    }

    override fun zoomOut(): Boolean {
        return nativeWebView.zoomOut()
    }

    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        nativeWebView.saveWebArchive(basename, autoname) { value ->
            callback.onReceiveValue(value)
        }
    }

    init {
        // The platform requires this call before any WebView is created. It runs before the next
        // line, which is the first access to the lazy nativeWebView.
        android.webkit.WebView.enableSlowWholeDocumentDraw()
        // Zoom support is switched off once here. getSettings returns this same settings object,
        // so callers can change it later.
        nativeWebView.settings.setSupportZoom(false)
    }

    class SslErrorHandlerAdapter(private val handler: android.webkit.SslErrorHandler) :
        SslErrorHandler {
        override fun proceed() {
            handler.proceed()
        }

        override fun cancel() {
            handler.cancel()
        }
    }

    /**
     * Each getter reads the wrapped platform error again on every call and caches nothing.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.M)
    class WebResourceErrorAdapter(private val error: android.webkit.WebResourceError) :
        WebResourceError() {
        override fun getErrorCode(): Int {
            return error.errorCode
        }

        override fun getDescription(): CharSequence? {
            return error.description
        }
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    class RenderProcessGoneDetailAdapter(detail: android.webkit.RenderProcessGoneDetail?) :
        WebViewClient.RenderProcessGoneDetail2

    /**
     * All three calls go straight to the platform handler, including the check of whether stored
     * credentials may be used.
     */
    class HttpAuthHandlerAdapter(private val handler: android.webkit.HttpAuthHandler) :
        HttpAuthHandler {
        override fun cancel() {
            handler.cancel()
        }

        override fun proceed(username: String, password: String) {
            handler.proceed(username, password)
        }

        override fun useHttpAuthUsernamePassword(): Boolean {
            return handler.useHttpAuthUsernamePassword()
        }
    }

    /* 用于根据下方 ScrollView 手势冲突更改 ConfigurationRestoreWebView 是否需要拦截触摸事件 */
    private inner class ConfigurationRestoreWebView constructor(
        private val webKitWebView: WebKitWebView,
        context: Context
    ) :
        android.webkit.WebView(context) {

        /**
         * Trace: on ACTION_DOWN over a hole view, scrollLocked becomes true and false is returned.
         * On any other action it stays false and the platform handles the event.
         */
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            scrollLocked = false
            when (event?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The flag is cleared at the end of each gesture, so intercepting lasts for
                    // one gesture at most unless it is set again.
                    webKitWebView.isWebViewShouldBeTouched = false
                }
                MotionEvent.ACTION_DOWN -> {
                    // Returning false for a down event makes this view decline the gesture under
                    // Android's touch dispatch, so the rest of that gesture is not delivered here
                    // and views underneath can take it.
                    scrollLocked = webKitWebView.hitTestHoleViews(event)
                }
            }
            if (scrollLocked) return false
            return super.onTouchEvent(event)
        }

        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
            // While the flag is set, children never see the gesture, because intercepting routes
            // the events to this view's own onTouchEvent.
            if (webKitWebView.isWebViewShouldBeTouched) return true
            return super.onInterceptTouchEvent(event)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            // The listener runs after the platform has updated its scroll state. Its arguments are
            // the new and old scroll offsets.
            scrollListener?.onScrollChanged(l, t, oldl, oldt)
        }
    }
}
