/*
 * Base callback class for page loading, errors, authentication and request interception, taking an
 * IWebView instead of a platform view. Callbacks that carry a handler, a Message pair or a
 * client-certificate request default to declining, through cancel or the dontResend message; the
 * rest do nothing or return false or null. Newer overloads fall back to older ones, so overriding
 * the URL-string versions covers both.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import androidx.annotation.RequiresApi

open class WebViewClient {
    companion object {
        /**
         * Values -1 through -15 share names and values with android.webkit.WebViewClient's ERROR_
         * constants.
         */
        const val INTERCEPT_BY_ISP = -16
        const val ERROR_TOO_MANY_REQUESTS = -15
        const val ERROR_FILE_NOT_FOUND = -14
        const val ERROR_FILE = -13
        const val ERROR_BAD_URL = -12
        const val ERROR_FAILED_SSL_HANDSHAKE = -11
        const val ERROR_UNSUPPORTED_SCHEME = -10
        const val ERROR_REDIRECT_LOOP = -9
        const val ERROR_TIMEOUT = -8
        const val ERROR_IO = -7
        const val ERROR_CONNECT = -6
        const val ERROR_PROXY_AUTHENTICATION = -5
        const val ERROR_AUTHENTICATION = -4
        const val ERROR_UNSUPPORTED_AUTH_SCHEME = -3
        const val ERROR_HOST_LOOKUP = -2
        const val ERROR_UNKNOWN = -1
    }

    /**
     * Sends dontResend to its target Handler, so by default the form is not posted again; resend
     * may be null.
     */
    open fun onFormResubmission(webview: IWebView, dontResend: Message, resend: Message?) {
            dontResend.sendToTarget()
    }

    /**
     * Members without open, like this one, are final in Kotlin, so subclasses cannot replace their
     * defaults.
     */
    fun onPageCommitVisible(view: IWebView, url: String?){

    }

    fun onReceivedLoginRequest(webView: IWebView, realm: String?, account: String?, args: String?){

    }

    /**
     * The detail type is the empty interface declared at the end of this class.
     */
    fun onRenderProcessGone(view: IWebView, detail: RenderProcessGoneDetail2?): Boolean {
        return false;
    }


    /**
     * With a null cancelMsg nothing is sent.
     */
    @Deprecated("")
    fun onTooManyRedirects(webView: IWebView, cancelMsg: Message?, continueMsg: Message?) {
        cancelMsg?.sendToTarget()
    }

    fun onUnhandledKeyEvent(webView: IWebView, e: KeyEvent?){

    }

    open fun doUpdateVisitedHistory(webview: IWebView, url: String?, reload: Boolean) {
    }

    open fun onLoadResource(webView: IWebView, url: String?) {

    }


    open fun onPageStarted(webview: IWebView, url: String?, favicon: Bitmap?) {
    }


    open fun onReceivedHttpAuthRequest(webView: IWebView, handler: HttpAuthHandler, host: String?, realm: String?) {
        handler.cancel()
    }

    /**
     * Proceeding past an SSL error requires overriding this method.
     */
    open fun onReceivedSslError(webview: IWebView, handler: SslErrorHandler, error: SslError?) {
        handler.cancel()
    }

    open fun onPageFinished(webview: IWebView, url: String?) {
    }

    open fun onReceivedError(webview: IWebView, errorCode: Int, description: String?, failingUrl: String?) {
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun onReceivedError(webview: IWebView, request: WebResourceRequest, error: WebResourceError) {
    }

    open fun onReceivedHttpError(webview: IWebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
    }

    open fun shouldOverrideUrlLoading(webview: IWebView, url: String?): Boolean {
        return false
    }

    /**
     * Reduces the request to its URL string, so one override of the string overload handles both.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun shouldOverrideUrlLoading(webview: IWebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(webview, request.url.toString())
    }

    fun shouldOverrideKeyEvent(webView: IWebView, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Chain: the bundle overload calls this one, which calls the URL overload returning null;
     * overriding a level catches calls at it and above.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun shouldInterceptRequest(webview: IWebView, request: WebResourceRequest): WebResourceResponse? {
        return shouldInterceptRequest(webview, request.url.toString())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun shouldInterceptRequest(webview: IWebView, request: WebResourceRequest, bundle: Bundle?): WebResourceResponse? {
        return shouldInterceptRequest(webview, request)
    }

    open fun shouldInterceptRequest(webview: IWebView, url: String?): WebResourceResponse? {
        return null
    }

    fun onScaleChanged(webview: IWebView, oldScale: Float, newScale: Float) {
    }

    /**
     * Not open, so every client certificate request is cancelled.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun onReceivedClientCertRequest(webView: IWebView, request: ClientCertRequest) {
        request.cancel()
    }

    interface RenderProcessGoneDetail2

}
