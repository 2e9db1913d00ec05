/*
 * Adapts the platform android.webkit.WebViewClient to WebViewClientDelegate, so one delegate can
 * serve pages shown by the system WebView engine. Each override forwards its callback to the
 * delegate method of the same meaning and returns the delegate's answer. The engine's own view
 * argument is replaced by the WmWebView the delegate was built for. Auth and SSL handlers are
 * wrapped in the shared wrapper types with the system handler in the second slot, the mirror of
 * the SMTT bridge. WebViewClientDelegate creates this bridge itself, and only when its WmWebView
 * reports a system WebView.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.graphics.Bitmap
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi

class AndroidWebViewClientBridge(private val delegate: WebViewClientDelegate) : android.webkit.WebViewClient() {
    override fun doUpdateVisitedHistory(view: android.webkit.WebView?, url: String?, isReload: Boolean) {
        // The engine's view argument is dropped throughout, so a delegate subclass never sees the
        // raw android.webkit.WebView, only its own WmWebView.
        delegate.doUpdateVisitedHistory(delegate.getWebView(), url, isReload)
    }

    override fun onFormResubmission(view: android.webkit.WebView?, dontResend: Message, resend: Message?) {
        delegate.onFormResubmission(delegate.getWebView(), dontResend, resend)
    }

    override fun onLoadResource(view: android.webkit.WebView?, url: String?) {
        delegate.onLoadResource(delegate.getWebView(), url)
    }

    override fun onPageCommitVisible(view: android.webkit.WebView?, url: String?) {
        delegate.onPageCommitVisible(delegate.getWebView(), url)
    }

    override fun onPageFinished(view: android.webkit.WebView?, url: String) {
        delegate.onPageFinished(delegate.getWebView(), url)
    }

    override fun onPageStarted(view: android.webkit.WebView?, url: String?, favicon: Bitmap?) {
        delegate.onPageStarted(delegate.getWebView(), url, favicon)

    }

    override fun onReceivedClientCertRequest(view: android.webkit.WebView?, handler: ClientCertRequest) {
        delegate.onReceivedClientCertRequest(delegate.getWebView(), handler)
    }

    override fun onReceivedError(view: android.webkit.WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        delegate.onReceivedError(delegate.getWebView(), errorCode, description, failingUrl)
    }

    override fun onReceivedHttpAuthRequest(view: android.webkit.WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // The system handler goes in the second constructor slot and the first stays null;
        // SmttWebViewClientBridge fills the slots the other way round.
        delegate.onReceivedHttpAuthRequest(delegate.getWebView(), HttpAuthHandlerWrapper(null, handler), host, realm)
    }

    override fun onReceivedHttpError(view: android.webkit.WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse) {
        delegate.onReceivedHttpError(delegate.getWebView(), request, errorResponse)
    }

    override fun onReceivedLoginRequest(view: android.webkit.WebView?, realm: String?, account: String?, args: String?) {
        delegate.onReceivedLoginRequest(delegate.getWebView(), realm, account, args)
    }

    override fun onReceivedSslError(view: android.webkit.WebView?, handler: SslErrorHandler?, error: android.net.http.SslError?) {
        // Same slot order as the auth handler: null first, then the system SslErrorHandler. The
        // platform SslError is passed on unchanged.
        delegate.onReceivedSslError(delegate.getWebView(), SslErrorHandler2(null, handler), error)
    }

    override fun onScaleChanged(view: android.webkit.WebView?, oldScale: Float, newScale: Float) {
        delegate.onScaleChanged(delegate.getWebView(), oldScale, newScale)
    }

    @Deprecated("")
    override fun onTooManyRedirects(view: android.webkit.WebView?, cancelMsg: Message?, continueMsg: Message?) {
        delegate.onTooManyRedirects(delegate.getWebView(), cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: android.webkit.WebView?, event: KeyEvent?) {
        delegate.onUnhandledKeyEvent(delegate.getWebView(), event)
    }

    override fun shouldInterceptRequest(view: android.webkit.WebView?, url: String?): WebResourceResponse? {
        // A null from the delegate means it does not serve this URL, so the engine's default
        // handling runs instead. A non-null platform response is returned as is, because this
        // engine needs no type conversion.
        return delegate.shouldInterceptUrl(delegate.getWebView(), url)
            ?: super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideKeyEvent(view: android.webkit.WebView?, event: KeyEvent?): Boolean {
        return delegate.shouldOverrideKeyEvent(delegate.getWebView(), event)
    }

    override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String): Boolean {
        return delegate.shouldOverrideUrlLoading(delegate.getWebView(), url)
    }

    /**
     * Called only from API 23. The engine's WebResourceError code and description are copied into
     * WebErrorInfo, and the platform request is handed over without wrapping.
     */
    @RequiresApi(23)
    override fun onReceivedError(
        view: android.webkit.WebView,
        request: WebResourceRequest,
        error: android.webkit.WebResourceError
    ) {
        delegate.onReceivedError(delegate.getWebView(), request,
            WebErrorInfo(error.errorCode, error.description))
    }

    override fun shouldInterceptRequest(view: android.webkit.WebView, request: WebResourceRequest): WebResourceResponse? {
        // Same fallback as the URL overload: the delegate's response if there is one, otherwise
        // the engine's default.
        return delegate.shouldInterceptRequest(delegate.getWebView(), request)
            ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
        // Returning true keeps the WebView from loading the request; the delegate's default of
        // false lets the load proceed.
        return delegate.shouldOverrideUrlLoading(delegate.getWebView(), request)
    }
}
