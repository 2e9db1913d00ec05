/*
 * Adapts the SMTT engine's WebViewClient to WebViewClientDelegate, so pages in an SMTT-backed
 * WmWebView reach the same delegate hooks as the system engine. Where the types match, callbacks
 * pass straight through. Where SMTT has its own request, response, error or handler types, each
 * call copies the values into platform android.webkit types before calling the delegate. Any
 * response the delegate returns is copied back into an SMTT response for the engine. The view
 * argument is always replaced by the delegate's own WmWebView, and a null from any intercept hook
 * falls back to the engine's default.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class SmttWebViewClientBridge(private val delegate: WebViewClientDelegate) : WebViewClient() {
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        delegate.doUpdateVisitedHistory(delegate.getWebView(), url, isReload)
    }

    override fun onDetectedBlankScreen(url: String?, blankType: Int) {
        // SMTT-only callback with no view argument; the URL and blank type go straight to the
        // delegate, whose default does nothing.
        delegate.onDetectedBlankScreen(url, blankType)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message, resend: Message?) {
        delegate.onFormResubmission(delegate.getWebView(), dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        delegate.onLoadResource(delegate.getWebView(), url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        delegate.onPageCommitVisible(delegate.getWebView(), url)
    }

    override fun onPageFinished(view: WebView?, url: String) {
        delegate.onPageFinished(delegate.getWebView(), url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        delegate.onPageStarted(delegate.getWebView(), url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, handler: ClientCertRequest) {
        // The SMTT certificate request is repackaged as a ClientCertRequestWrapper. It holds the
        // request's key types, principals, host and port, with the SMTT request in the fifth slot
        // and null in the sixth.
        delegate.onReceivedClientCertRequest(
            delegate.getWebView(),
            ClientCertRequestWrapper(
                handler.keyTypes,
                handler.principals,
                handler.host,
                handler.port,
                handler,
                null
            )
        )
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        delegate.onReceivedError(delegate.getWebView(), errorCode, description, failingUrl)
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // The SMTT handler goes in the first slot and the second stays null, the reverse of
        // AndroidWebViewClientBridge.
        delegate.onReceivedHttpAuthRequest(
            delegate.getWebView(),
            HttpAuthHandlerWrapper(handler, null),
            host,
            realm
        )
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        // The platform response constructor that takes a status code rejects an empty reason
        // phrase with IllegalArgumentException. A null or empty phrase is therefore replaced
        // through valueOrUnknown; for example, a 404 with an empty phrase reaches the delegate
        // with the phrase "unknown".
        val response = android.webkit.WebResourceResponse(
            errorResponse.mimeType,
            errorResponse.encoding,
            errorResponse.statusCode,
            delegate.valueOrUnknown(errorResponse.reasonPhrase),
            errorResponse.responseHeaders,
            errorResponse.data
        )
        // The delegate takes a platform WebResourceRequest, which the SMTT request is not. Its
        // fields are therefore copied into a WmWebResourceRequest, and every request-based
        // callback below makes the same copy.
        val send = WmWebResourceRequest(
            request.url, request.isForMainFrame, request.isRedirect,
            request.hasGesture(), request.method, request.requestHeaders
        )

        delegate.onReceivedHttpError(delegate.getWebView(), send, response)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        delegate.onReceivedLoginRequest(delegate.getWebView(), realm, account, args)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        // Only the primary error code and the certificate carry over into the platform SslError;
        // the SMTT handler sits in the first wrapper slot.
        delegate.onReceivedSslError(
            delegate.getWebView(),
            SslErrorHandler2(handler, null),
            android.net.http.SslError(error.primaryError, error.certificate)
        )
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        delegate.onScaleChanged(delegate.getWebView(), oldScale, newScale)
    }

    @Deprecated("")
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        delegate.onTooManyRedirects(delegate.getWebView(), cancelMsg, continueMsg)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        delegate.onUnhandledKeyEvent(delegate.getWebView(), event)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // The inner return exits the whole function with the converted response, so the elvis
        // branch runs only when the delegate returned null. The reason phrase gets the same
        // "unknown" substitution as above.
        return delegate.shouldInterceptUrl(delegate.getWebView(), url)?.let {
            return WebResourceResponse(
                it.mimeType,
                it.encoding,
                it.statusCode,
                delegate.valueOrUnknown(it.reasonPhrase),
                it.responseHeaders,
                it.data
            )
        } ?: super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return delegate.shouldOverrideKeyEvent(delegate.getWebView(), event)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return delegate.shouldOverrideUrlLoading(delegate.getWebView(), url)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        val data = WmWebResourceRequest(
            request.url, request.isForMainFrame, request.isRedirect,
            request.hasGesture(), request.method, request.requestHeaders
        )
        // The SMTT error's code and description are copied into WebErrorInfo and passed with the
        // copied request.
        delegate.onReceivedError(delegate.getWebView(), data, WebErrorInfo(error.errorCode, error.description))
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val send = WmWebResourceRequest(
            request.url, request.isForMainFrame, request.isRedirect,
            request.hasGesture(), request.method, request.requestHeaders
        )
        // True stops the SMTT WebView from loading the request; false, the delegate default, lets
        // it proceed.
        return delegate.shouldOverrideUrlLoading(delegate.getWebView(), send)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val send = WmWebResourceRequest(
            request.url, request.isForMainFrame, request.isRedirect,
            request.hasGesture(), request.method, request.requestHeaders
        )
        // The delegate's platform response is converted into an SMTT response. A null result falls
        // through to the engine's default for this request.
        return delegate.shouldInterceptRequest(delegate.getWebView(), send)?.let {
            return WebResourceResponse(
                it.mimeType,
                it.encoding,
                it.statusCode,
                delegate.valueOrUnknown(it.reasonPhrase),
                it.responseHeaders,
                it.data
            )
        } ?: super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest, extras: Bundle): WebResourceResponse? {
        val send = WmWebResourceRequest(
            request.url, request.isForMainFrame, request.isRedirect,
            request.hasGesture(), request.method, request.requestHeaders
        )
        // The extras bundle is passed through untouched. The delegate's
        // shouldInterceptRequestWithExtras is not open and returns null, so this overload ends in
        // the super call.
        return delegate.shouldInterceptRequestWithExtras(delegate.getWebView(), send, extras)?.let {
            return WebResourceResponse(
                it.mimeType,
                it.encoding,
                it.statusCode,
                delegate.valueOrUnknown(it.reasonPhrase),
                it.responseHeaders,
                it.data
            )
        } ?: super.shouldInterceptRequest(view, request, extras)
    }

}
