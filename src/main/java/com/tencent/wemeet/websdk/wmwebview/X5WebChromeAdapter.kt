/*
 * Bridges the X5 engine's WebChromeClient to WmWebChromeDelegate, forwarding each callback and
 * putting delegate.webView in place of the engine's WebView. Where the delegate uses platform
 * types, values are converted on the way. Console messages are rebuilt, permission requests and
 * file chooser params are wrapped in adapters, and the cache quota updater is bridged by a lambda.
 * X5 JsResult and JsPromptResult pass through unchanged, which selects the delegate's X5
 * overloads, and the custom view, geolocation and openFileChooser callbacks keep their X5 types.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View

import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView

class X5WebChromeAdapter(private val delegate: WmWebChromeDelegate) : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap? = delegate.getDefaultVideoPoster()

    override fun getVideoLoadingProgressView(): View? = delegate.getVideoLoadingProgressView()

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        delegate.getVisitedHistory(callback)
    }

    override fun onCloseWindow(view: WebView?) {
        delegate.onCloseWindow(delegate.webView)
    }

    /**
     * The level is matched by enum constant name, so an X5 level named WARNING becomes android's
     * WARNING; Enum.valueOf throws IllegalArgumentException for a name with no platform constant.
     * Text, source id and line number copy across as they are.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // 将 X5 的 ConsoleMessage 转换为系统的 ConsoleMessage
        return delegate.onConsoleMessage(
            android.webkit.ConsoleMessage(consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber(), android.webkit.ConsoleMessage.MessageLevel.valueOf(consoleMessage.messageLevel().name))
        )
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return delegate.onCreateWindow(delegate.webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
        // The base delegate denies the origin and does not retain that decision.
        delegate.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onHideCustomView() {
        delegate.onHideCustomView()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return delegate.onJsAlert(delegate.webView, url, message, result)
    }

    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return delegate.onJsBeforeUnload(delegate.webView, url, message, result)
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return delegate.onJsConfirm(delegate.webView, url, message, result)
    }

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        return delegate.onJsPrompt(delegate.webView, url, message, defaultValue, result)
    }

    @Deprecated("")
    override fun onJsTimeout(): Boolean {
        return delegate.onJsTimeout()
    }

    /**
     * A fresh wrapper is made for each callback even when X5 passes null, so the delegate always
     * gets a non-null object; in the null case, its grant and deny do nothing.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        // 将 X5 的 PermissionRequest 转换为系统的 PermissionRequest
        val newRequest = X5PermissionRequestAdapter(request)
        delegate.onPermissionRequest(newRequest)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        val newRequest = X5PermissionRequestCancelAdapter(request)
        delegate.onPermissionRequestCanceled(newRequest)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        delegate.onProgressChanged(delegate.webView, newProgress)
    }

    @Deprecated("")
    override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        // The delegate expects android.webkit.WebStorage.QuotaUpdater, so Kotlin SAM conversion
        // turns this lambda into one that forwards the chosen value to X5's updater; with the base
        // delegate, a quota of 1048576 goes back to X5 as 1048576.
        delegate.onReachedMaxAppCacheSize(requiredStorage, quota) {
            quotaUpdater.updateQuota(it)
        }
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        delegate.onReceivedIcon(delegate.webView, icon)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        delegate.onReceivedTitle(delegate.webView, title)
    }

    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        delegate.onReceivedTouchIconUrl(delegate.webView, url, precomposed)
    }

    override fun onRequestFocus(view: WebView?) {
        delegate.onRequestFocus(delegate.webView)
    }

    /**
     * Both onShowCustomView overloads forward to the matching delegate overload, whose defaults
     * ignore the view and never call the callback.
     */
    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        delegate.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // The X5 filePathCallback is passed on as is, and only the params are wrapped so the
        // delegate sees the platform FileChooserParams.
        return delegate.onShowFileChooser(delegate.webView, filePathCallback, X5FileChooserParamsAdapter(fileChooserParams))
    }

    override fun openFileChooser(callback: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        delegate.openFileChooser(callback, acceptType, capture)
    }

    @Deprecated("")
    override fun onShowCustomView(view: View?, orientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
        delegate.onShowCustomView(view, orientation, callback)
    }
}
