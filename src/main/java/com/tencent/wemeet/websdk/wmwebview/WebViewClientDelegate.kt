/*
 * Supplies the callback hooks that both engine bridges forward to, and chooses which bridge to
 * build. At construction it asks the WmWebView whether it runs on the system WebView. It then
 * creates one bridge, AndroidWebViewClientBridge or SmttWebViewClientBridge, passing itself in,
 * and getDelegateClient hands that bridge out for installation on the engine. Open methods are the
 * extension points for subclasses; the rest are final and fixed to the defaults shown. By default,
 * every load proceeds and nothing is intercepted.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class WebViewClientDelegate(private val webView: WmWebView) {
    /**
     * Read once at construction, so the bridge choice is fixed for this delegate's lifetime.
     */
    private val useAndroidClient: Boolean = webView.isSystemWebView()

    private var smttClient: WebViewClient? = null
    private var androidClient: android.webkit.WebViewClient? = null

    init {
        if (!useAndroidClient) {
            smttClient = SmttWebViewClientBridge(this)
        } else {
            androidClient = AndroidWebViewClientBridge(this)
        }
    }

    fun getDelegateClient(): Any {
        // Init set exactly the client that matches useAndroidClient, so the non-null assertion
        // holds. The caller must cast the result to the client type of the engine in use.
        return if (useAndroidClient) androidClient!! else smttClient!!
    }

    internal fun getWebView(): WmWebView = webView

    /**
     * Maps null and "" to "unknown" and returns any other string unchanged, so "Not Found" stays
     * "Not Found"; the bridges use it to keep reason phrases non-empty.
     */
    internal fun valueOrUnknown(value: String?): String {
        return if (value.isNullOrEmpty()) {
            "unknown"
        } else {
            value
        }
    }

    open fun onPageStarted(view: WmWebView?, url: String?, favicon: Bitmap?) {}
    open fun onPageFinished(view: WmWebView?, url: String) {
        val tag = LogTag.DEFAULT
        // Logs the finished URL through LoggerHolder under the default tag, with fixed file and
        // method names.
        LoggerHolder.log(6, tag.name, url, null, "unknown_file", "unknown_method", 0)
    }

    open fun onReceivedError(view: WmWebView?, errorCode: Int, description: String?, failingUrl: String?) {}

    open fun onReceivedError(view: WmWebView, request: WebResourceRequest, errorInfo: WebErrorInfo) {}

    open fun onReceivedHttpError(view: WmWebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {}

    open fun shouldOverrideUrlLoading(view: WmWebView, request: WebResourceRequest): Boolean {
        return false
    }

    open fun onReceivedSslError(view: WmWebView?, handler: SslErrorHandler2, error: SslError?) {}

    open fun doUpdateVisitedHistory(view: WmWebView?, url: String?, isReload: Boolean) {}
    /**
     * By default the form is not resent: the dontResend message is sent back to the engine.
     */
    fun onFormResubmission(view: WmWebView?, dontResend: Message, resend: Message?) {
        // The method is not open, so subclasses cannot switch to resending.
        dontResend.sendToTarget()
    }
    fun onUnhandledKeyEvent(view: WmWebView?, event: KeyEvent?) {}
    fun onScaleChanged(view: WmWebView?, oldScale: Float, newScale: Float) {}
    fun onReceivedLoginRequest(view: WmWebView?, realm: String?, account: String?, args: String?) {}
    fun shouldOverrideKeyEvent(view: WmWebView?, event: KeyEvent?): Boolean {
        return false
    }

    @Deprecated("")
    fun onTooManyRedirects(view: WmWebView?, cancelMsg: Message?, continueMsg: Message?) {}
    open fun onReceivedHttpAuthRequest(view: WmWebView, handler: HttpAuthHandlerWrapper, host: String, realm: String) {}
    open fun shouldOverrideUrlLoading(view: WmWebView, url: String): Boolean {
        return false
    }

    fun onReceivedClientCertRequest(view: WmWebView?, handler: ClientCertRequest) {}
    open fun onLoadResource(view: WmWebView?, url: String?) {
        LogTag.DEFAULT
    }

    /**
     * Not open, so it returns null and both bridges fall back to the engine's default for URL-only
     * intercepts.
     */
    fun shouldInterceptUrl(view: WmWebView?, url: String?): WebResourceResponse? {
        LogTag.DEFAULT
        return null
    }

    fun shouldInterceptRequestWithExtras(
        view: WmWebView,
        request: WebResourceRequest?,
        extras: Bundle?
    ): WebResourceResponse? {
        LogTag.DEFAULT
        return null
    }

    /**
     * Override to serve a response for a request; a null return lets the bridge fall back to the
     * engine's own loading.
     */
    open fun shouldInterceptRequest(view: WmWebView, request: WebResourceRequest): WebResourceResponse? {
        LogTag.DEFAULT
        return null
    }

    open fun onPageCommitVisible(view: WmWebView?, url: String?) {
    }

    fun onDetectedBlankScreen(url: String?, blankType: Int) {
    }

    companion object
}
