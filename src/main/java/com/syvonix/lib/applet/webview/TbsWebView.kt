/*
 * Wraps a com.tencent.smtt.sdk.WebView behind IWebView. Most members forward straight to the
 * engine view, while X5WebConverter and the nested adapter classes convert types between the
 * engine and android.webkit in both directions. The engine view is built lazily on the first call
 * to getTbsWebView, and every forwarding member goes through that call, so any member can trigger
 * creation. setWebChromeClient and setWebViewClient store the caller's listener and install
 * anonymous engine clients that pass this wrapper, not the engine view, to that listener. The
 * engine subclass built in the lazy block reads the scroll listener and the touch-routing flag on
 * every scroll and touch event.
 */
package com.syvonix.lib.applet.webview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebBackForwardList
import android.webkit.WebSettings

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.StringArrayCallbackAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.QuotaUpdaterAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.GeolocationCallbackAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.PermissionRequestAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.PermissionRequestForwarder
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.CustomViewCallbackAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.CustomViewCallbackForwarder
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.UriArrayCallbackAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.FileChooserParamsAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebChromeClientAdapter.UriCallbackAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebViewClientAdapter.ClientCertRequestAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebViewClientAdapter.HttpAuthHandlerAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebViewClientAdapter.SslErrorHandlerAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebViewClientAdapter.WebResourceErrorAdapter
import com.syvonix.lib.applet.webview.TbsWebView.WebViewClientAdapter.RenderProcessGoneDetailListener
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension
import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebStorage
import android.annotation.SuppressLint
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Implements IWebView on top of the com.tencent.smtt.sdk.WebView. Calls are forwarded, and engine
 * types are converted to their android.webkit counterparts in both directions.
 *
 * Hosts an X5 WebView and adapts its callbacks to android.webkit-shaped interfaces. The X5 view is
 * not an android.webkit.WebView, so every adapter passes null where the platform signature expects
 * the view. Receivers must not rely on that argument.
 */
class TbsWebView(context: Context) : IWebView {

    companion object {
        /**
         * Log tag for the FLog messages written by executeJavaScript and setScrollBarEnabled.
         */
        private const val TAG = "TbsWebView"
    }

    /**
     * Wraps the delegated lazy webView property declared near the end of the class. The reference
     * is legal because the lambda runs only when value is first read, after construction has
     * finished.
     */
    private val webViewLazy: Lazy<com.tencent.smtt.sdk.WebView> = lazy { webView }
    /**
     * Only setDestroyed writes this flag, and only executeJavaScript reads it besides isDestroyed.
     * destroy() forwards to the engine without changing it.
     */
    private var destroyed = false
    /**
     * Read by the engine subclass after each scroll change. It stays null until
     * setOnScrollListener is called, and then no one is notified.
     */
    private var onScrollListener: IWebView.OnScrollListener? = null
    /**
     * While true, the engine subclass intercepts every touch event and hands it to the inner view.
     * The subclass resets it to false on ACTION_UP or ACTION_CANCEL, so one call to
     * setWebViewShouldBeTouched covers one gesture.
     */
    private var webViewShouldBeTouched = false
    /**
     * Holds the caller's listener exactly as passed to setWebChromeClient, not the engine wrapper
     * built around it, so getWebChromeClient returns the same object the caller gave.
     */
    private var webChromeClient: com.syvonix.lib.applet.webview.WebChromeClient? = null
    /**
     * Holds the caller's listener from setWebViewClient, including null, and is assigned only
     * after the engine client has been replaced.
     */
    private var webViewClient: WebViewClient? = null
    /**
     * Entry point to the engine view for every forwarding member. The first call runs the lazy
     * block, and later calls return that same instance.
     */
    fun getTbsWebView(): com.tencent.smtt.sdk.WebView {
        return webViewLazy.value
    }

    override fun addJavascriptInterface(obj: Any, interfaceName: String) {
        return getTbsWebView().addJavascriptInterface(obj, interfaceName)
    }

    /**
     * The inner view is cast to ViewGroup, so this throws ClassCastException if the engine's inner
     * view is not a ViewGroup.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) {
        (getInnerView() as ViewGroup).addView(view, width, height)
    }

    override fun canGoBack(): Boolean {
        return getTbsWebView().canGoBack()
    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        return getTbsWebView().canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return getTbsWebView().canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return getTbsWebView().canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return getTbsWebView().canZoomOut()
    }

    override fun capturePicture(): Picture? {
        return getTbsWebView().capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        return getTbsWebView().clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        return getTbsWebView().clearFormData()
    }

    override fun clearHistory() {
        return getTbsWebView().clearHistory()
    }

    override fun clearSslPreferences() {
        return getTbsWebView().clearSslPreferences()
    }

    override fun clearView() {
        return getTbsWebView().clearView()
    }

    /**
     * The engine's history list is converted by X5WebConverter into an
     * android.webkit.WebBackForwardList before it is returned.
     */
    override fun copyBackForwardList(): WebBackForwardList {
        return X5WebConverter.convertBackForwardList(getTbsWebView().copyBackForwardList())
    }

    override fun createPrintDocumentAdapter(documentName: String): Any? {
        return getTbsWebView().createPrintDocumentAdapter(documentName)
    }

    /**
     * Forwards to the engine only. The destroyed flag read by executeJavaScript keeps its value
     * until setDestroyed is called.
     */
    override fun destroy() {
        return getTbsWebView().destroy()
    }

    override fun documentHasImages(response: Message) {
        return getTbsWebView().documentHasImages(response)
    }

    /**
     * Runs a script and reports its result to the optional callback. On the main thread it calls
     * evaluateJavascript directly; on any other thread it posts the same work to
     * MainThreadHandler. Either way, a destroyed flag that is already set drops the script with a
     * warning, and the callback is never invoked.
     */
    override fun executeJavaScript(script: String, callback: android.webkit.ValueCallback<String>?) {
        if (isDestroyed()) {
            FLog.w(TAG, "executeJavaScript return, webView destroyed, script=${script}")
            return
        }
        // Comparing the main Looper with the current thread's Looper tells whether this thread is
        // the main thread. A thread without a Looper gets null from myLooper and takes the posting
        // branch.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            getTbsWebView().evaluateJavascript(script, StringCallbackAdapter(callback))
        } else {
            // The engine view is touched only on the main thread, so calls from worker threads are
            // queued there instead of run in place.
            MainThreadHandler.getInstance().post(object : Runnable {
                override fun run() {
                    // Checked again because setDestroyed(true) may be called between posting and
                    // running. Without this check, a queued script could reach a view already
                    // marked destroyed.
                    if (isDestroyed()) {
                        FLog.w(TAG, "executeJavaScript return, webView destroyed, script=${script}")
                        return
                    }
                    getTbsWebView().evaluateJavascript(
                        script,
                        object : com.tencent.smtt.sdk.ValueCallback<String?> {
                            override fun onReceiveValue(result: String?) {
                                callback?.onReceiveValue(result)
                            }
                        })
                }
            })
        }
    }

    override fun flingScroll(velocityX: Int, velocityY: Int) {
        return getTbsWebView().flingScroll(velocityX, velocityY)
    }

    override fun freeMemory() {
        return getTbsWebView().freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return getTbsWebView().certificate
    }

    override fun getContentHeight(): Int {
        return getTbsWebView().contentHeight
    }

    override fun getFavicon(): Bitmap? {
        return getTbsWebView().favicon
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String?>? {
        return getTbsWebView().getHttpAuthUsernamePassword(host, realm)
    }

    /**
     * Returns the engine's view property, which is the same view the touch forwarding in the
     * engine subclass targets. getWebView instead returns the engine WebView itself.
     */
    override fun getInnerView(): View {
        return getTbsWebView().view
    }

    override fun getOriginalUrl(): String? {
        return getTbsWebView().originalUrl
    }

    override fun getProgress(): Int {
        return getTbsWebView().progress
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        return getTbsWebView().rendererPriorityWaivedWhenNotVisible
    }

    override fun getRendererRequestedPriority(): Int {
        return getTbsWebView().rendererRequestedPriority
    }

    override fun getScale(): Float {
        return getTbsWebView().scale
    }

    /**
     * The engine settings and the engine view are both handed to X5WebConverter, which builds the
     * android.webkit.WebSettings the caller sees.
     */
    override fun getSettings(): WebSettings {
        return X5WebConverter.convertSettings(getTbsWebView().settings, getTbsWebView())
    }

    override fun getTitle(): String? {
        return getTbsWebView().title
    }

    override fun getUrl(): String? {
        return getTbsWebView().url
    }

    /**
     * No engine-specific id. The IWebView default decides the value.
     */
    override fun getViewId(): Int {
        return super.getViewId()
    }

    override fun getVisibleTitleHeight(): Int {
        return getTbsWebView().visibleTitleHeight
    }

    override fun getWebChromeClient(): com.syvonix.lib.applet.webview.WebChromeClient? {
        return webChromeClient
    }

    override fun getWebScrollX(): Int {
        return getTbsWebView().webScrollX
    }

    override fun getWebScrollY(): Int {
        return getTbsWebView().webScrollY
    }

    /**
     * Returns the engine WebView as a plain View; setScrollBarEnabled uses this to reach the View
     * scrollbar properties.
     */
    override fun getWebView(): View {
        return this.getTbsWebView()
    }

    override fun getWebViewClient(): WebViewClient? {
        return webViewClient
    }

    override fun goBack() {
        return getTbsWebView().goBack()
    }

    override fun goBackOrForward(steps: Int) {
        return getTbsWebView().goBackOrForward(steps)
    }

    override fun goForward() {
        return getTbsWebView().goForward()
    }

    /**
     * Copies the engine result's type and extra into this module's HitTestResult, so callers hold
     * no engine type.
     */
    override fun hitTestResult(): HitTestResult {
        val hitTestResult = getTbsWebView().hitTestResult
        return HitTestResult(hitTestResult.type, hitTestResult.extra)
    }

    override fun invokeZoomPicker() {
        return getTbsWebView().invokeZoomPicker()
    }

    override fun isDestroyed(): Boolean {
        return destroyed
    }

    override fun isPrivateBrowsingEnabled(): Boolean {
        return getTbsWebView().isPrivateBrowsingEnabled
    }

    /**
     * Always true for this implementation, so callers can tell it apart from other IWebView
     * implementations.
     */
    override fun isTbsWebView(): Boolean {
        return true
    }

    /**
     * True only when the engine exposes a non-null x5WebViewExtension; setScrollBarEnabled relies
     * on the same check.
     */
    override fun isUseX5Core(): Boolean {
        return getTbsWebView().x5WebViewExtension != null
    }

    override fun isWebViewShouldBeTouched(): Boolean {
        return webViewShouldBeTouched
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        return getTbsWebView().loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        return getTbsWebView().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun loadUrl(url: String) {
        return getTbsWebView().loadUrl(url)
    }

    override fun loadUrl(url: String, extraHeaders: Map<String, String>) {
        return getTbsWebView().loadUrl(url, extraHeaders)
    }

    override fun onPause() {
        return getTbsWebView().onPause()
    }


    override fun onResume() {
        return getTbsWebView().onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return getTbsWebView().overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return getTbsWebView().overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return getTbsWebView().pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return getTbsWebView().pageUp(top)
    }

    override fun pauseTimers() {
        return getTbsWebView().pauseTimers()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        return getTbsWebView().postUrl(url, postData)
    }

    override fun reload() {
        return getTbsWebView().reload()
    }

    override fun removeJavascriptInterface(interfaceName: String) {
        return getTbsWebView().removeJavascriptInterface(interfaceName)
    }

    override fun requestFocusNodeHref(message: Message?) {
        return getTbsWebView().requestFocusNodeHref(message)
    }

    override fun requestImageRef(message: Message) {
        return getTbsWebView().requestImageRef(message)
    }

    /**
     * Converts the engine's restored history through X5WebConverter, as saveState and
     * copyBackForwardList do.
     */
    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return X5WebConverter.convertBackForwardList(getTbsWebView().restoreState(inState))
    }

    override fun resumeTimers() {
        return getTbsWebView().resumeTimers()
    }

    override fun savePassword(host: String, username: String, password: String) {
        return getTbsWebView().savePassword(host, username, password)
    }

    override fun saveState(outState: Bundle): WebBackForwardList? {
        return X5WebConverter.convertBackForwardList(getTbsWebView().saveState(outState))
    }

    override fun saveWebArchive(filename: String) {
        return getTbsWebView().saveWebArchive(filename)
    }

    /**
     * The caller's callback is non-null here, so it is wrapped in StringCallbackForwarder, which
     * calls it without a null check.
     */
    override fun saveWebArchive(
        basename: String,
        autoname: Boolean,
        callback: android.webkit.ValueCallback<String>
    ) {
        return getTbsWebView().saveWebArchive(
            basename,
            autoname,
            StringCallbackForwarder(callback))
    }

    /**
     * Each of the three bridge senders defers entirely to the IWebView default, with no
     * engine-specific handling.
     */
    override fun sendToPageJSBridge(
        event: String?,
        data: String?,
        viewId: Int?,
        callback: android.webkit.ValueCallback<String>?
    ) {
        super.sendToPageJSBridge(event, data, viewId, callback)
    }

    override fun sendToServiceJSBridge(
        event: String?,
        data: String?,
        viewId: Int?,
        callback: android.webkit.ValueCallback<String>?
    ) {
        super.sendToServiceJSBridge(event, data, viewId, callback)
    }

    override fun sendToWebJSBridge(
        event: String?,
        data: String?,
        viewId: Int?,
        callback: android.webkit.ValueCallback<String>?
    ) {
        super.sendToWebJSBridge(event, data, viewId, callback)
    }

    override fun setCertificate(value: SslCertificate?) {
        getTbsWebView().setCertificate(value)
    }

    /**
     * Sole writer of the destroyed flag; executeJavaScript checks this value before running and
     * again inside posted work.
     */
    override fun setDestroyed(value: Boolean) {
        this.destroyed = value
    }

    /**
     * The listener is wrapped even when null, so the engine always receives a non-null
     * DownloadListenerAdapter that does nothing until a real listener is set.
     */
    override fun setDownloadListener(listener: DownloadListener?) {
        return getTbsWebView().setDownloadListener(DownloadListenerAdapter(listener))
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        return getTbsWebView().setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(
        host: String?,
        realm: String?,
        username: String?,
        password: String?
    ) {
        return getTbsWebView().setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        return getTbsWebView().setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        return getTbsWebView().setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        return getTbsWebView().setNetworkAvailable(networkUp)
    }

    /**
     * Only stored; the engine subclass's onScrollChanged calls it, so no engine call is needed
     * here.
     */
    override fun setOnScrollListener(listener: IWebView.OnScrollListener?) {
        this.onScrollListener = listener

    }

    /**
     * A null listener is still wrapped, so the engine keeps a PictureListenerAdapter that ignores
     * new pictures.
     */
    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        return getTbsWebView().setPictureListener(PictureListenerAdapter(listener))
    }

    override fun setRendererPriorityPolicy(
        rendererRequestedPriority: Int,
        waivedWhenNotVisible: Boolean
    ) {
        return getTbsWebView().setRendererPriorityPolicy(
            rendererRequestedPriority,
            waivedWhenNotVisible
        )
    }

    /**
     * Applies the flags to the engine WebView first, then to the x5WebViewExtension when one
     * exists. Without an extension only the View-level flags change, a debug line is logged and
     * the method returns early.
     */
    override fun setScrollBarEnabled(horizontalEnabled: Boolean, verticalEnabled: Boolean) {
        val webView = this.getWebView()
        webView.isHorizontalScrollBarEnabled = horizontalEnabled
        webView.isVerticalScrollBarEnabled = verticalEnabled
        val ix5WebViewExtension: IX5WebViewExtension? =
            getTbsWebView().x5WebViewExtension
        // The extension is read again instead of testing the local copy. After this check the safe
        // calls below run on a non-null extension unless the property changes between reads.
        if (getTbsWebView().x5WebViewExtension == null) {
            FLog.d(TAG, "setScrollBarEnabled ix5WebViewExtension is null")
            return
        }
        ix5WebViewExtension?.isHorizontalScrollBarEnabled = horizontalEnabled
        ix5WebViewExtension?.isVerticalScrollBarEnabled = verticalEnabled
        // Null is passed as both the horizontal and vertical track drawable whenever an extension
        // is present, whatever the enabled flags are.
        ix5WebViewExtension?.setHorizontalTrackDrawable(null)
        ix5WebViewExtension?.setVerticalTrackDrawable(null)
    }


    override fun setScrollBarStyle(style: Int) {
        return getTbsWebView().setScrollBarStyle(style)
    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        return getTbsWebView().setVerticalScrollbarOverlay(overlay)
    }

    /**
     * Stores the raw listener, then gives the engine either null or an anonymous engine client.
     * Each callback in that client forwards to the listener, passes this wrapper where a view or
     * window is expected, and wraps engine callback objects in the nested android.webkit adapters.
     */
    override fun setWebChromeClient(listener: com.syvonix.lib.applet.webview.WebChromeClient?) {
        webChromeClient = listener
        return getTbsWebView().setWebChromeClient(if (listener == null) null else object :
            com.tencent.smtt.sdk.WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap? {
                return listener.getDefaultVideoPoster()
            }

            override fun getVideoLoadingProgressView(): View? {
                return listener.getVideoLoadingProgressView()
            }

            override fun getVisitedHistory(callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>) {
                // The engine's array callback is wrapped so the listener can answer with an
                // android.webkit.ValueCallback.
                listener.getVisitedHistory(StringArrayCallbackAdapter(callback))
            }

            override fun onCloseWindow(window: com.tencent.smtt.sdk.WebView?) {
                // The engine's window argument is ignored and this wrapper is passed as the window
                // being closed.
                listener.onCloseWindow(this@TbsWebView)
            }

            override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                // Rebuilds the console message as an android.webkit.ConsoleMessage from its text,
                // source id and line number. The when maps each of the engine's five levels to the
                // platform level of the same name, for example WARNING to WARNING.
                return listener.onConsoleMessage(
                    android.webkit.ConsoleMessage(
                        message.message(), message.sourceId(), message.lineNumber(), when (message.messageLevel()) {
                            ConsoleMessage.MessageLevel.TIP -> android.webkit.ConsoleMessage.MessageLevel.TIP
                            ConsoleMessage.MessageLevel.LOG -> android.webkit.ConsoleMessage.MessageLevel.LOG
                            ConsoleMessage.MessageLevel.WARNING -> android.webkit.ConsoleMessage.MessageLevel.WARNING
                            ConsoleMessage.MessageLevel.ERROR -> android.webkit.ConsoleMessage.MessageLevel.ERROR
                            ConsoleMessage.MessageLevel.DEBUG -> android.webkit.ConsoleMessage.MessageLevel.DEBUG
                        }
                    )
                )
            }

            override fun onCreateWindow(
                window: com.tencent.smtt.sdk.WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                // resultMsg is handed on unchanged, so a listener that opens a window must still
                // send it as the platform API expects.
                return listener.onCreateWindow(this@TbsWebView, isDialog, isUserGesture, resultMsg)
            }

            override fun onExceededDatabaseQuota(
                url: String?,
                databaseIdentifier: String?,
                quota: Long,
                estimatedDatabaseSize: Long,
                totalQuota: Long,
                quotaUpdater: WebStorage.QuotaUpdater
            ) {
                // Quota values pass through untouched, and QuotaUpdaterAdapter routes the
                // listener's updateQuota call back to the engine updater.
                return listener.onExceededDatabaseQuota(
                    url,
                    databaseIdentifier,
                    quota,
                    estimatedDatabaseSize,
                    totalQuota,
                    QuotaUpdaterAdapter(quotaUpdater)
                )
            }

            override fun onGeolocationPermissionsHidePrompt() {
                return listener.onGeolocationPermissionsHidePrompt()
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissionsCallback
            ) {
                // The origin and the wrapped engine callback go to the listener, whose invoke call
                // reaches the engine with the same origin, allow and retain values.
                listener.onGeolocationPermissionsShowPrompt(
                    origin,
                    GeolocationCallbackAdapter(callback)
                )
            }

            override fun onHideCustomView() {
                return listener.onHideCustomView()
            }

            override fun onJsAlert(
                view: com.tencent.smtt.sdk.WebView?,
                url: String?,
                message: String?,
                result: com.tencent.smtt.export.external.interfaces.JsResult
            ): Boolean {
                // X5WebConverter turns the engine JsResult into the platform type, and the Boolean
                // the listener returns is returned to the engine as is.
                return listener.onJsAlert(
                    this@TbsWebView,
                    url,
                    message,
                    X5WebConverter.convertJsResult(result)
                )
            }

            override fun onJsBeforeUnload(
                view: com.tencent.smtt.sdk.WebView?,
                url: String?,
                message: String?,
                result: com.tencent.smtt.export.external.interfaces.JsResult
            ): Boolean {
                return listener.onJsBeforeUnload(
                    this@TbsWebView,
                    url,
                    message,
                    X5WebConverter.convertJsResult(result)
                )
            }

            override fun onJsConfirm(
                view: com.tencent.smtt.sdk.WebView?,
                url: String?,
                message: String?,
                result: com.tencent.smtt.export.external.interfaces.JsResult
            ): Boolean {
                return listener.onJsConfirm(
                    this@TbsWebView,
                    url,
                    message,
                    X5WebConverter.convertJsResult(result)
                )
            }

            override fun onJsPrompt(
                view: com.tencent.smtt.sdk.WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: com.tencent.smtt.export.external.interfaces.JsPromptResult
            ): Boolean {
                // Prompts use convertJsPromptResult so the listener can reply with text as well as
                // confirm or cancel.
                return listener.onJsPrompt(
                    this@TbsWebView,
                    url,
                    message,
                    defaultValue,
                    X5WebConverter.convertJsPromptResult(result)
                )
            }

            override fun onJsTimeout(): Boolean {
                return listener.onJsTimeout()
            }

            override fun onPermissionRequest(request: PermissionRequest) {
                // The new request is wrapped in PermissionRequestAdapter while a cancelled one
                // uses PermissionRequestForwarder. Both forward resources, origin, deny and grant
                // to the same engine request.
                return listener.onPermissionRequest(PermissionRequestAdapter(request))
            }

            override fun onPermissionRequestCanceled(request: PermissionRequest) {
                return listener.onPermissionRequestCanceled(PermissionRequestForwarder(request))
            }

            // Only newProgress is forwarded, with this wrapper standing in for the engine view.
            override fun onProgressChanged(view: com.tencent.smtt.sdk.WebView?, newProgress: Int) {
                return listener.onProgressChanged(this@TbsWebView, newProgress)
            }

            override fun onReceivedIcon(view: com.tencent.smtt.sdk.WebView?, icon: Bitmap) {
                return listener.onReceivedIcon(this@TbsWebView, icon)
            }

            override fun onReceivedTitle(view: com.tencent.smtt.sdk.WebView?, title: String) {
                return listener.onReceivedTitle(this@TbsWebView, title)
            }

            override fun onReceivedTouchIconUrl(
                view: com.tencent.smtt.sdk.WebView?,
                url: String,
                precomposed: Boolean
            ) {
                return listener.onReceivedTouchIconUrl(this@TbsWebView, url, precomposed)
            }

            override fun onRequestFocus(view: com.tencent.smtt.sdk.WebView?) {
                return listener.onRequestFocus(this@TbsWebView)
            }

            override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
                // The two-argument form uses CustomViewCallbackAdapter and the three-argument form
                // uses CustomViewCallbackForwarder. Both call onCustomViewHidden on the engine
                // callback.
                listener.onShowCustomView(view, CustomViewCallbackAdapter(callback))
            }

            override fun onShowCustomView(
                view: View,
                requestedOrientation: Int,
                callback: IX5WebChromeClient.CustomViewCallback
            ) {
                return listener.onShowCustomView(view, requestedOrientation, CustomViewCallbackForwarder(callback))
            }

            override fun onShowFileChooser(
                webView: com.tencent.smtt.sdk.WebView?,
                filePathCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
                fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams
            ): Boolean {
                // The engine file callback and params are wrapped so the listener works with
                // android.webkit types; the listener's Boolean goes back to the engine.
                return listener.onShowFileChooser(
                    this@TbsWebView,
                    UriArrayCallbackAdapter(filePathCallback),
                    FileChooserParamsAdapter(fileChooserParams)
                )
            }

            override fun openFileChooser(
                uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                // The single-Uri callback is wrapped in UriCallbackAdapter; acceptType and capture
                // pass through unchanged.
                return listener.openFileChooser(UriCallbackAdapter(uploadMsg), acceptType, capture)
            }

        })

    }

    /**
     * A null listener removes the engine client; otherwise an anonymous engine client forwards
     * each event with this wrapper as the view. The listener is stored last in both cases.
     */
    override fun setWebViewClient(listener: WebViewClient?) {
        if (listener == null) {
            getTbsWebView().setWebViewClient(null)
        } else {
            getTbsWebView().setWebViewClient(object : com.tencent.smtt.sdk.WebViewClient() {

                override fun doUpdateVisitedHistory(view: com.tencent.smtt.sdk.WebView?, url: String?, isReload: Boolean) {
                    listener.doUpdateVisitedHistory(this@TbsWebView, url, isReload)
                }

                override fun onFormResubmission(
                    view: com.tencent.smtt.sdk.WebView?,
                    dontResend: Message,
                    resend: Message?
                ) {
                    listener.onFormResubmission(this@TbsWebView, dontResend, resend)
                }

                override fun onLoadResource(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                    listener.onLoadResource(this@TbsWebView, url)
                }

                override fun onPageCommitVisible(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                    listener.onPageCommitVisible(this@TbsWebView, url)
                }

                override fun onPageFinished(view: com.tencent.smtt.sdk.WebView?, url: String?) {
                    listener.onPageFinished(this@TbsWebView, url)
                }

                override fun onPageStarted(view: com.tencent.smtt.sdk.WebView?, url: String?, favicon: Bitmap?) {
                    listener.onPageStarted(this@TbsWebView, url, favicon)
                }

                // Requires API 21 because ClientCertRequestAdapter extends
                // android.webkit.ClientCertRequest, a platform class added in that level.
                @RequiresApi(21)
                override fun onReceivedClientCertRequest(view: com.tencent.smtt.sdk.WebView?, request: ClientCertRequest) {
                    listener.onReceivedClientCertRequest(this@TbsWebView, ClientCertRequestAdapter(request))
                }

                override fun onReceivedError(
                    view: com.tencent.smtt.sdk.WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // The legacy error form passes the code, description and failing URL through
                    // unchanged.
                    listener.onReceivedError(this@TbsWebView, errorCode, description, failingUrl)
                }

                override fun onReceivedHttpAuthRequest(
                    view: com.tencent.smtt.sdk.WebView?,
                    handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?,
                    host: String?,
                    realm: String?
                ) {
                    // The engine handler may be null; HttpAuthHandlerAdapter turns calls on a null
                    // handler into no-ops and reports false for useHttpAuthUsernamePassword.
                    listener.onReceivedHttpAuthRequest(
                        this@TbsWebView,
                        HttpAuthHandlerAdapter(handler),
                        host,
                        realm
                    )
                }

                @RequiresApi(21)
                override fun onReceivedHttpError(
                    view: com.tencent.smtt.sdk.WebView?,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    // Any exception thrown while converting the request or response, or by the
                    // listener, is printed and swallowed, so it never reaches the engine.
                    try {
                        listener.onReceivedHttpError(
                            this@TbsWebView,
                            X5WebConverter.convertResourceRequest(request),
                            X5WebConverter.convertResourceResponse(errorResponse)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onReceivedLoginRequest(
                    view: com.tencent.smtt.sdk.WebView?,
                    realm: String?,
                    account: String?,
                    args: String?
                ) {
                    listener.onReceivedLoginRequest(this@TbsWebView, realm, account, args)
                }

                override fun onReceivedSslError(
                    view: com.tencent.smtt.sdk.WebView?,
                    handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?,
                    error: SslError
                ) {
                    // Builds a platform SslError from the engine's primary error, certificate and
                    // URL. Only the primary error is carried over, so hasError on the new object
                    // reports that single code.
                    listener.onReceivedSslError(
                        this@TbsWebView,
                        SslErrorHandlerAdapter(handler),
                        android.net.http.SslError(error.primaryError, error.certificate, error.url)
                    )
                }

                override fun onRenderProcessGone(
                    view: com.tencent.smtt.sdk.WebView?,
                    detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?
                ): Boolean {
                    // The engine detail is wrapped in RenderProcessGoneDetailListener, and the
                    // listener's Boolean is returned to the engine.
                    return listener.onRenderProcessGone(this@TbsWebView, RenderProcessGoneDetailListener(detail))
                }

                override fun onScaleChanged(view: com.tencent.smtt.sdk.WebView?, oldScale: Float, newScale: Float) {
                    listener.onScaleChanged(this@TbsWebView, oldScale, newScale)
                }

                override fun onTooManyRedirects(
                    view: com.tencent.smtt.sdk.WebView?,
                    cancelMsg: Message?,
                    continueMsg: Message?
                ) {
                    listener.onTooManyRedirects(this@TbsWebView, cancelMsg, continueMsg)
                }

                override fun onUnhandledKeyEvent(view: com.tencent.smtt.sdk.WebView?, event: KeyEvent?) {
                    listener.onUnhandledKeyEvent(this@TbsWebView, event)
                }

                @RequiresApi(21)
                override fun shouldInterceptRequest(
                    view: com.tencent.smtt.sdk.WebView?,
                    url: String?
                ): WebResourceResponse? {
                    // The listener answers with a platform response, which X5WebConverter turns
                    // into the engine type. A null answer stays null, and the let block is
                    // skipped.
                    return listener.shouldInterceptRequest(this@TbsWebView, url)?.let {
                        X5WebConverter.convertResourceResponse(
                            it
                        )
                    }
                }

                override fun shouldOverrideKeyEvent(view: com.tencent.smtt.sdk.WebView?, event: KeyEvent?): Boolean {
                    return listener.shouldOverrideKeyEvent(this@TbsWebView, event)
                }

                override fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String?): Boolean {
                    return listener.shouldOverrideUrlLoading(this@TbsWebView, url)
                }

                @RequiresApi(21)
                override fun onReceivedError(
                    view: com.tencent.smtt.sdk.WebView?,
                    request: WebResourceRequest,
                    error: com.tencent.smtt.export.external.interfaces.WebResourceError?
                ) {
                    // The request is converted by X5WebConverter, and WebResourceErrorAdapter
                    // accepts a null engine error, reporting code 0 and a null description.
                    listener.onReceivedError(
                        this@TbsWebView,
                        X5WebConverter.convertResourceRequest(request),
                        WebResourceErrorAdapter(error)
                    )
                }

                @RequiresApi(21)
                override fun shouldOverrideUrlLoading(
                    view: com.tencent.smtt.sdk.WebView?,
                    request: WebResourceRequest
                ): Boolean {
                    // The request-based form converts the request, so the listener sees an
                    // android.webkit request instead of a bare URL.
                    return listener.shouldOverrideUrlLoading(
                        this@TbsWebView,
                        X5WebConverter.convertResourceRequest(request)
                    )
                }

                @RequiresApi(21)
                override fun shouldInterceptRequest(
                    view: com.tencent.smtt.sdk.WebView?,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    return listener.shouldInterceptRequest(
                        this@TbsWebView,
                        X5WebConverter.convertResourceRequest(request)
                    )?.let { X5WebConverter.convertResourceResponse(it) }
                }

                @RequiresApi(21)
                override fun shouldInterceptRequest(
                    view: com.tencent.smtt.sdk.WebView?,
                    request: WebResourceRequest,
                    extra: Bundle?
                ): WebResourceResponse? {
                    // The extra Bundle passes through unchanged alongside the converted request; a
                    // non-null platform response is converted back.
                    return listener.shouldInterceptRequest(
                        this@TbsWebView,
                        X5WebConverter.convertResourceRequest(request),
                        extra
                    )?.let { X5WebConverter.convertResourceResponse(it) }
                }
            })
        }
        // Assigned after the engine client changes, so getWebViewClient returns the listener
        // passed most recently, null included.
        webViewClient = listener
    }

    /**
     * Arms touch routing for the current gesture. The engine subclass clears the flag when that
     * gesture ends.
     */
    override fun setWebViewShouldBeTouched(value: Boolean) {
        this.webViewShouldBeTouched = value
    }


    override fun stopLoading() {
        return getTbsWebView().stopLoading()
    }

    override fun zoomIn(): Boolean {
        return getTbsWebView().zoomIn()
    }

    override fun zoomOut(): Boolean {
        return getTbsWebView().zoomOut()
    }

    /**
     * Same cast as the width and height overload, so a non-ViewGroup inner view throws
     * ClassCastException here too.
     */
    override fun addToInnerView(view: View, params: ViewGroup.LayoutParams) {
        (this.getInnerView() as ViewGroup).addView(view, params)
    }

    // The X5 view is built with the given context, not the one handed to the factory
    private val webView by lazy {
        // The value returned by createWithConfigurationRestore becomes the lazy engine view, which
        // is an anonymous subclass adding touch routing and scroll notification.
        context.createWithConfigurationRestore {
            object : WebView(context) {

                /**
                 * Returning true while the flag is set keeps child views from receiving the
                 * events, so every event of the gesture arrives at onTouchEvent below.
                 */
                override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
                    return if (isWebViewShouldBeTouched())
                        true
                    else super.onInterceptTouchEvent(ev)
                }

                /**
                 * super runs first so the engine's own scroll handling happens before the optional
                 * listener sees the new and old offsets.
                 */
                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    super.onScrollChanged(l, t, oldl, oldt)
                    onScrollListener?.onScrollChanged(l, t, oldl, oldt)
                }

                /**
                 * While the flag is set, each event also goes to the inner view, and
                 * super.onTouchEvent still runs and decides the return value. For example, a DOWN
                 * with the flag set is intercepted, forwarded and handled; the matching UP is
                 * forwarded and then clears the flag, so the next gesture takes the normal path.
                 */
                override fun onTouchEvent(event: MotionEvent?): Boolean {
                    if (isWebViewShouldBeTouched()) view.onTouchEvent(event)
                    // The gesture is over, so touches stop going to the inner view
                    when (event?.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setWebViewShouldBeTouched(false)
                    }
                    return super.onTouchEvent(event)
                }
            }
        }
    }

    /**
     * Adapts a platform picture listener to the engine. It passes null as the WebView and the
     * picture unchanged; a null listener makes it a no-op.
     */
    class PictureListenerAdapter(private val listener: android.webkit.WebView.PictureListener?) : WebView.PictureListener {
        override fun onNewPicture(webView: WebView?, picture: Picture?) {
            listener?.onNewPicture(null, picture)
        }
    }

    /**
     * Passes all five download arguments through unchanged, or does nothing when no platform
     * listener was given.
     */
    class DownloadListenerAdapter(private val listener: android.webkit.DownloadListener?) : com.tencent.smtt.sdk.DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }

    }

    /**
     * A standalone engine client covering six WebViewClient callbacks. Each callback hands the
     * given owner instead of the engine view to the client, and shouldInterceptRequest converts a
     * non-null response with X5WebConverter.
     */
    class WebViewClientAdapter(private val owner: IWebView, private val client: WebViewClient) : com.tencent.smtt.sdk.WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            client.onPageFinished(owner, url)
        }

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            client.onPageStarted(owner, url, favicon)
        }

        override fun onRenderProcessGone(webView: WebView?, detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?): Boolean {
            return client.onRenderProcessGone(owner, RenderProcessGoneDetailListener(detail)) ?: true
        }

        override fun shouldInterceptRequest(webView: WebView?, url: String): WebResourceResponse? {
            return client.shouldInterceptRequest(owner, url)?.let { X5WebConverter.convertResourceResponse(it) }
        }

        override fun shouldOverrideKeyEvent(webView: WebView?, event: KeyEvent?): Boolean {
            return client.shouldOverrideKeyEvent(owner, event)
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            return client.shouldOverrideUrlLoading(owner, url)
        }

        /**
         * Presents a nullable engine error as a platform WebResourceError. A null error reports
         * code 0 and a null description.
         */
        class WebResourceErrorAdapter(private val resourceError: com.tencent.smtt.export.external.interfaces.WebResourceError?) : WebResourceError() {
            override fun getErrorCode(): Int {
                return resourceError?.errorCode ?: 0
            }

            override fun getDescription(): CharSequence? {
                return resourceError?.description
            }
        }

        /**
         * With a null engine handler both cancel and proceed do nothing, so the engine gets no
         * decision through this adapter.
         */
        class SslErrorHandlerAdapter(private val handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?) : SslErrorHandler {
            override fun cancel() {
                handler?.cancel()
            }

            override fun proceed() {
                handler?.proceed()
            }
        }

        /**
         * A null handler makes useHttpAuthUsernamePassword return false and makes cancel and
         * proceed do nothing. Otherwise each call, credentials included, goes straight to the
         * engine handler.
         */
        class HttpAuthHandlerAdapter(private val handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?) : HttpAuthHandler {
            override fun useHttpAuthUsernamePassword(): Boolean {
                return handler?.useHttpAuthUsernamePassword() ?: false
            }

            override fun cancel() {
                handler?.cancel()
            }

            override fun proceed(username: String, password: String) {
                handler?.proceed(username, password)
            }
        }

        /**
         * NewApi is suppressed because android.webkit.ClientCertRequest needs API 21; the only
         * construction shown sits in a callback marked RequiresApi(21). Every member passes
         * straight to the engine request.
         */
        @SuppressLint("NewApi")
        class ClientCertRequestAdapter(private val request: com.tencent.smtt.export.external.interfaces.ClientCertRequest) : android.webkit.ClientCertRequest() {
            override fun getPrincipals(): Array<Principal>? {
                return request.principals
            }

            override fun getHost(): String {
                return request.host
            }

            override fun getKeyTypes(): Array<String>? {
                return request.keyTypes
            }

            override fun getPort(): Int {
                return request.port
            }

            override fun proceed(privateKey: PrivateKey?, chain: Array<out X509Certificate>?) {
                request.proceed(privateKey, chain)
            }

            override fun ignore() {
                request.ignore()
            }

            override fun cancel() {
                request.cancel()
            }
        }

        /**
         * Declares no members, so everything it offers comes from
         * WebViewClient.RenderProcessGoneDetail2.
         */
        class RenderProcessGoneDetailListener(detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?) : WebViewClient.RenderProcessGoneDetail2
    }

    /**
     * Standalone engine chrome client with a nullable client. Every callback uses a safe call, and
     * owner stands in for the engine view.
     */
    class WebChromeClientAdapter(private val owner: IWebView, private val client: com.syvonix.lib.applet.webview.WebChromeClient?) : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            client?.onProgressChanged(owner, newProgress)
        }

        override fun onReceivedTitle(webView: WebView?, title: String?) {
            client?.onReceivedTitle(owner, title)
        }

        /**
         * The two-argument form wraps the callback in CustomViewCallbackForwarder and the
         * three-argument form in CustomViewCallbackAdapter; both forward onCustomViewHidden.
         */
        override fun onShowCustomView(view: View?, cb: IX5WebChromeClient.CustomViewCallback) {
            client?.onShowCustomView(view, CustomViewCallbackForwarder(cb))
        }

        override fun onShowCustomView(view: View?, requestedOrientation: Int, cb: IX5WebChromeClient.CustomViewCallback) {
            client?.onShowCustomView(view, requestedOrientation, CustomViewCallbackAdapter(cb))
        }

        override fun getVisitedHistory(callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>) {
            client?.getVisitedHistory(StringArrayCallbackAdapter(callback))
        }

        override fun onHideCustomView() {
            client?.onHideCustomView()
        }

        /**
         * Without a client, the result is confirmed so the page's alert returns, and true is
         * reported. For example, with a null client and a non-null result, confirm runs, the let
         * block yields null and the elvis returns true. A null result also yields true.
         */
        override fun onJsAlert(webView: WebView?,
                               url: String?,
                               message: String?,
                               result: com.tencent.smtt.export.external.interfaces.JsResult?): Boolean {
            if (client == null) result?.confirm()
            return result?.let { client?.onJsAlert(owner, url, message, X5WebConverter.convertJsResult(it)) } ?: true
        }

        override fun onJsConfirm(webView: WebView?,
                                 url: String?,
                                 message: String?,
                                 result: com.tencent.smtt.export.external.interfaces.JsResult?): Boolean {
            // Without a client the dialog is cancelled, so the page's confirm resolves as
            // declined, and true is still returned to the engine.
            if (client == null) result?.cancel()
            return result?.let { client?.onJsConfirm(owner, url, message, X5WebConverter.convertJsResult(it)) } ?: true
        }

        override fun onJsPrompt(webView: WebView?,
                                url: String?,
                                message: String?,
                                defaultValue: String?,
                                result: com.tencent.smtt.export.external.interfaces.JsPromptResult?): Boolean {
            // Without a client the prompt is cancelled, so the page's prompt gets no text, and
            // true is returned. With a client, its Boolean is returned.
            if (client == null) result?.cancel()
            return result?.let { client?.onJsPrompt(owner, url, message, defaultValue, X5WebConverter.convertJsPromptResult(it)) } ?: true
        }

        /**
         * A null updater means no call reaches the client, since QuotaUpdaterAdapter needs a
         * non-null engine updater.
         */
        override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater?) {
            if (quotaUpdater != null) {
                client?.onReachedMaxAppCacheSize(requiredStorage, quota, QuotaUpdaterAdapter(quotaUpdater))
            }
        }

        override fun onExceededDatabaseQuota(url: String?,
                                             databaseIdentifier: String?,
                                             currentQuota: Long,
                                             estimatedSize: Long,
                                             totalUsedQuota: Long,
                                             quotaUpdater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater?) {
            // Same rule as the app cache case: the client hears about the quota only when the
            // engine supplies an updater.
            if (quotaUpdater != null) {
                client?.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, QuotaUpdaterAdapter(quotaUpdater))
            }
        }

        override fun onGeolocationPermissionsHidePrompt() {
            client?.onGeolocationPermissionsHidePrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
            client?.onGeolocationPermissionsShowPrompt(origin, GeolocationCallbackAdapter(callback))
        }

        /**
         * Routes updateQuota from the platform interface to the engine updater with the same
         * value.
         */
        class QuotaUpdaterAdapter(private val updater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater) : android.webkit.WebStorage.QuotaUpdater {
            override fun updateQuota(quota: Long) {
                updater.updateQuota(quota)
            }
        }

        /**
         * Sends the origin, allow and retain values unchanged to the engine's geolocation
         * callback.
         */
        class GeolocationCallbackAdapter(private val callback: GeolocationPermissionsCallback) : android.webkit.GeolocationPermissions.Callback {
            override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
                callback.invoke(origin, allow, retain)
            }
        }

        /**
         * Forwards resources, origin, deny and grant to the engine request; it and
         * PermissionRequestAdapter have the same behaviour.
         */
        @RequiresApi(21)
        class PermissionRequestForwarder(private val request: com.tencent.smtt.export.external.interfaces.PermissionRequest) : android.webkit.PermissionRequest() {
            override fun getResources(): Array<String> {
                return request.resources
            }

            override fun getOrigin(): Uri {
                return request.origin
            }

            override fun deny() {
                request.deny()
            }

            override fun grant(resources: Array<out String>?) {
                request.grant(resources)
            }
        }

        @RequiresApi(21)
        class PermissionRequestAdapter(private val request: com.tencent.smtt.export.external.interfaces.PermissionRequest) : android.webkit.PermissionRequest() {
            override fun getResources(): Array<String> {
                return request.resources
            }

            override fun getOrigin(): Uri {
                return request.origin
            }

            override fun deny() {
                request.deny()
            }

            override fun grant(resources: Array<out String>?) {
                request.grant(resources)
            }
        }

        /**
         * The platform PermissionRequest base needs API 21, so on older devices, or with a null
         * request, nothing is forwarded.
         */
        override fun onPermissionRequestCanceled(request: com.tencent.smtt.export.external.interfaces.PermissionRequest?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) client?.onPermissionRequestCanceled(PermissionRequestForwarder(request))
        }

        /**
         * Same API level and null check as the cancel path; the request is wrapped in
         * PermissionRequestAdapter.
         */
        override fun onPermissionRequest(request: com.tencent.smtt.export.external.interfaces.PermissionRequest?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) client?.onPermissionRequest(PermissionRequestAdapter(request))
        }

        /**
         * Requires API 21 because it extends the platform FileChooserParams. Each getter and
         * createIntent reads the engine params directly.
         */
        @RequiresApi(21)
        class FileChooserParamsAdapter(private val params: WebChromeClient.FileChooserParams) : android.webkit.WebChromeClient.FileChooserParams() {
            override fun isCaptureEnabled(): Boolean {
                return params.isCaptureEnabled
            }

            override fun getAcceptTypes(): Array<String> {
                return params.acceptTypes
            }

            override fun getFilenameHint(): String? {
                return params.filenameHint
            }

            override fun getMode(): Int {
                return params.mode
            }

            override fun getTitle(): CharSequence? {
                return params.title
            }

            override fun createIntent(): android.content.Intent {
                return params.createIntent()
            }
        }

        override fun onShowFileChooser(webView: WebView?,
                                       valueCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
                                       fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            // Returns false when there is no client; otherwise the client's Boolean after wrapping
            // the engine callback and params.
            return client?.onShowFileChooser(owner, UriArrayCallbackAdapter(valueCallback), FileChooserParamsAdapter(fileChooserParams)) ?: false

        }

        /**
         * Not an override: the missing acceptType and capture are filled with null before calling
         * the client.
         */
        fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>) {
            client?.openFileChooser(UriCallbackAdapter(valueCallback), null, null)
        }

        /**
         * Only capture is missing here, and it is passed as null.
         */
        fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String?) {
            client?.openFileChooser(UriCallbackAdapter(valueCallback), acceptType, null)
        }

        override fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>,
                                     acceptType: String?,
                                     capture: String?) {
            client?.openFileChooser(UriCallbackAdapter(valueCallback), acceptType, capture)
        }


        /**
         * Forwards onCustomViewHidden to the engine callback; CustomViewCallbackAdapter below does
         * the same.
         */
        class CustomViewCallbackForwarder(private val callback: IX5WebChromeClient.CustomViewCallback) : android.webkit.WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() {
                callback.onCustomViewHidden()
            }
        }

        class CustomViewCallbackAdapter(private val callback: IX5WebChromeClient.CustomViewCallback) : android.webkit.WebChromeClient.CustomViewCallback {
            override fun onCustomViewHidden() {
                callback.onCustomViewHidden()
            }
        }

        /**
         * Hands the chosen Uri, or null, to the engine callback unchanged.
         */
        class UriCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Uri>) : android.webkit.ValueCallback<Uri> {
            override fun onReceiveValue(value: Uri?) {
                callback.onReceiveValue(value)
            }
        }

        /**
         * Hands the chosen Uri array, or null, to the engine file callback unchanged.
         */
        class UriArrayCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>) : android.webkit.ValueCallback<Array<Uri>> {
            override fun onReceiveValue(value: Array<Uri>?) {
                callback.onReceiveValue(value)
            }
        }

        /**
         * Passes the visited-history array, or null, to the engine callback unchanged.
         */
        class StringArrayCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>) : android.webkit.ValueCallback<Array<String>> {
            override fun onReceiveValue(value: Array<String>?) {
                callback.onReceiveValue(value)
            }
        }
    }

    /**
     * Accepts a null platform callback, in which case results are dropped; executeJavaScript uses
     * it on the main-thread path.
     */
    class StringCallbackAdapter(private val callback: android.webkit.ValueCallback<String>?) : com.tencent.smtt.sdk.ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            callback?.onReceiveValue(value)
        }
    }

    /**
     * Requires a non-null platform callback and calls it without a check; saveWebArchive uses it.
     */
    class StringCallbackForwarder(private val callback: android.webkit.ValueCallback<String>) : com.tencent.smtt.sdk.ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            callback.onReceiveValue(value)
        }
    }
}
