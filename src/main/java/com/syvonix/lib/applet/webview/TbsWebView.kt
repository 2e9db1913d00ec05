package com.syvonix.lib.applet.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.RequiresApi
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Hosts an X5 WebView and adapts its callbacks to android.webkit-shaped interfaces. The X5 view is
 * not an android.webkit.WebView, so every adapter passes null where the platform signature expects
 * the view. Receivers must not rely on that argument.
 */
class TbsWebView(private val client: IWebViewClient,
                 context: Context,
                 attributeSet: AttributeSet?) : BaseWebView(StandardWebView::class, context, attributeSet), IWebView {

    /**
     * Notified after the X5 view has handled its own scroll. Null means scroll changes are not
     * reported.
     */
    private var onScrollListener: IWebView.OnScrollChangedListener? = null

    // The X5 view is built with the given context, not the one handed to the factory
    private val webView by lazy {
        // Lazy, so the X5 view is created on first access rather than during construction.
        createWithConfigurationRestore(context) {
            object : WebView(context) {

                override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
                    // While the flag is set, this view takes the whole touch stream, and its
                    // children no longer see it. onTouchEvent then hands each event to the inner
                    // view.
                    return if (isWebViewShouldBeTouched())
                        true
                    else super.onInterceptTouchEvent(ev)
                }

                override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                    super.onScrollChanged(l, t, oldl, oldt)
                    onScrollListener?.onScrollChanged(l, t, oldl, oldt)
                }

                override fun onTouchEvent(event: MotionEvent?): Boolean {
                    // The event goes to the inner view and is still passed to super below, so both
                    // see it while the flag is set.
                    if (isWebViewShouldBeTouched()) view.onTouchEvent(event)
                    // The gesture is over, so touches stop going to the inner view
                    when (event?.action) {
                        // This runs after the forward above, so the final UP or CANCEL still
                        // reaches the inner view before the flag is cleared.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setWebViewShouldBeTouched(false)
                    }
                    return super.onTouchEvent(event)
                }
            }
        }
    }

    /**
     * The listener receives null as the view, and may itself be null, in which case pictures are
     * dropped.
     */
    class PictureListenerAdapter(private val listener: android.webkit.WebView.PictureListener?) : WebView.PictureListener {
        override fun onNewPicture(webView: WebView?, picture: Picture?) {
            listener?.onNewPicture(null, picture)
        }
    }

    class DownloadListenerAdapter(private val listener: android.webkit.DownloadListener?) : com.tencent.smtt.sdk.DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }

    }

    class WebViewClientAdapter(private val client: IWebViewClient) : com.tencent.smtt.sdk.WebViewClient() {
        override fun onPageFinished(webView: WebView?, url: String?) {
            client.onPageFinished(null, url)
        }

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            client.onPageStarted(null, url, favicon)
        }

        override fun onRenderProcessGone(webView: WebView?, detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?): Boolean {
            // A null answer from the client counts as handled (true).
            return client.onRenderProcessGone(null, RenderProcessGoneDetailListener(detail)) ?: true
        }

        override fun shouldInterceptRequest(webView: WebView?, url: String): WebResourceResponse? {
            return client.shouldInterceptRequest(null, url)
        }

        override fun shouldOverrideKeyEvent(webView: WebView?, event: KeyEvent?): Boolean {
            return client.shouldOverrideKeyEvent(null, event)
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            return client.shouldOverrideUrlLoading(null, url)
        }

        class WebResourceErrorAdapter(private val resourceError: com.tencent.smtt.export.external.interfaces.WebResourceError?) : WebResourceError() {
            override fun getErrorCode(): Int {
                // With no X5 error, the code is 0 and the description null.
                return resourceError?.errorCode ?: 0
            }

            override fun getDescription(): CharSequence? {
                return resourceError?.description
            }
        }

        class SslErrorHandlerAdapter(private val handler: com.tencent.smtt.export.external.interfaces.SslErrorHandler?) : SslErrorHandler {
            override fun cancel() {
                handler?.cancel()
            }

            override fun proceed() {
                handler?.proceed()
            }
        }

        class HttpAuthHandlerAdapter(private val handler: com.tencent.smtt.export.external.interfaces.HttpAuthHandler?) : HttpAuthHandler {
            override fun useHttpAuthUsernamePassword(): Boolean {
                // With no X5 handler, stored credentials are reported as unusable, and cancel or
                // proceed do nothing.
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
         * The platform ClientCertRequest exists only from API 21, so build this only on 21+.
         * Unlike the other adapters, the X5 request must be non-null.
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

        class RenderProcessGoneDetailListener(detail: com.tencent.smtt.sdk.WebViewClient.RenderProcessGoneDetail?) : WebViewClient.RenderProcessGoneDetail
    }

    /**
     * The client may be null. Callbacks are then dropped, and the ones that return a value fall
     * back to the defaults below.
     */
    class WebChromeClientAdapter(private val client: IWebChromeClient?) : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            client?.onProgressChanged(null, newProgress)
        }

        override fun onReceivedTitle(webView: WebView?, title: String?) {
            client?.onReceivedTitle(null, title)
        }

        override fun onShowCustomView(view: View?, cb: IX5WebChromeClient.CustomViewCallback) {
            // Both overloads wrap the X5 callback. Hiding the custom view through either wrapper
            // reaches the same X5 callback.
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

        override fun onJsAlert(webView: WebView?,
                               url: String?,
                               message: String?,
                               result: com.tencent.smtt.export.external.interfaces.JsResult?): Boolean {
            // With no client, the alert is reported as handled, so X5 shows no default dialog. The
            // same fallback applies to confirm and prompt.
            return client?.onJsAlert(null, url, message, result) ?: true
        }

        override fun onJsConfirm(webView: WebView?,
                                 url: String?,
                                 message: String?,
                                 result: com.tencent.smtt.export.external.interfaces.JsResult?): Boolean {
            return client?.onJsConfirm(null, url, message, result) ?: true
        }

        override fun onJsPrompt(webView: WebView?,
                                url: String?,
                                message: String?,
                                defaultValue: String?,
                                result: com.tencent.smtt.export.external.interfaces.JsPromptResult?): Boolean {
            return client?.onJsPrompt(null, url, message, defaultValue, result) ?: true
        }

        override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater?) {
            // The adapter needs a non-null updater. Without one the event is dropped and the quota
            // stays as it is.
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
         * Passes the new quota straight through, with no conversion between requiredStorage, quota
         * and the value given.
         */
        class QuotaUpdaterAdapter(private val updater: com.tencent.smtt.sdk.WebStorage.QuotaUpdater) : android.webkit.WebStorage.QuotaUpdater {
            override fun updateQuota(quota: Long) {
                updater.updateQuota(quota)
            }
        }

        class GeolocationCallbackAdapter(private val callback: GeolocationPermissionsCallback) : android.webkit.GeolocationPermissions.Callback {
            override fun invoke(origin: String?, allow: Boolean, retain: Boolean) {
                callback.invoke(origin, allow, retain)
            }
        }

        /**
         * Wraps the request passed to onPermissionRequestCanceled. It reads and answers the X5
         * request directly, like PermissionRequestAdapter.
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

        override fun onPermissionRequestCanceled(request: com.tencent.smtt.export.external.interfaces.PermissionRequest?) {
            // The platform PermissionRequest exists from API 21. On older devices, or when the
            // request is null, the cancel is not forwarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) client?.onPermissionRequestCanceled(PermissionRequestForwarder(request))
        }

        override fun onPermissionRequest(request: com.tencent.smtt.export.external.interfaces.PermissionRequest?) {
            // On older devices or with a null request, the client is never asked, and the X5
            // request gets no grant or deny from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) client?.onPermissionRequest(PermissionRequestAdapter(request))
        }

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
            // With no client, false tells X5 the chooser was not handled.
            return client?.showFileChooser(null, UriArrayCallbackAdapter(valueCallback), FileChooserParamsAdapter(fileChooserParams)) ?: false

        }

        /**
         * These two overloads have no override, so the X5 base class never calls them. They
         * forward only when called directly.
         */
        fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>) {
            client?.openFileChooser(null, UriCallbackAdapter(valueCallback))
        }

        fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String?) {
            client?.openFileChooser(null, UriCallbackAdapter(valueCallback), acceptType)
        }

        /**
         * The only openFileChooser that X5 dispatches. acceptType and capture are passed through
         * unchanged and may be null.
         */
        override fun openFileChooser(valueCallback: com.tencent.smtt.sdk.ValueCallback<Uri>,
                                     acceptType: String?,
                                     capture: String?) {
            client?.openFileChooser(null, UriCallbackAdapter(valueCallback), acceptType, capture)
        }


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
         * The single Uri (or null) reaches the X5 callback unchanged.
         */
        class UriCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Uri>) : android.webkit.ValueCallback<Uri> {
            override fun onReceiveValue(p0: Uri?) {
                callback.onReceiveValue(p0)
            }
        }

        class UriArrayCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>) : android.webkit.ValueCallback<Array<Uri>> {
            override fun onReceiveValue(p0: Array<Uri>?) {
                callback.onReceiveValue(p0)
            }
        }

        class StringArrayCallbackAdapter(private val callback: com.tencent.smtt.sdk.ValueCallback<Array<String>>) : android.webkit.ValueCallback<Array<String>> {
            override fun onReceiveValue(p0: Array<String>?) {
                callback.onReceiveValue(p0)
            }
        }
    }

    /**
     * Accepts a null platform callback, and the result is then discarded.
     */
    class StringCallbackAdapter(private val callback: android.webkit.ValueCallback<String>?) : com.tencent.smtt.sdk.ValueCallback<String> {
        override fun onReceiveValue(p0: String?) {
            callback?.onReceiveValue(p0)
        }
    }

    /**
     * Same forwarding, but for a callback that is never null.
     */
    class StringCallbackForwarder(private val callback: android.webkit.ValueCallback<String>) : com.tencent.smtt.sdk.ValueCallback<String> {
        override fun onReceiveValue(p0: String?) {
            callback.onReceiveValue(p0)
        }
    }
}
