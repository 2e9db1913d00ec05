/*
 * Bridges the platform android.webkit.WebChromeClient to WmWebChromeDelegate: each overridden
 * callback calls the delegate method of the same name and returns its answer. Wherever the
 * platform passes a WebView, that view is dropped and delegate.webView goes in its place, so
 * delegate code sees the WmWebView wrapper. Platform argument types pass through unconverted,
 * which selects the delegate's android.webkit overloads. WmWebChromeDelegate creates this adapter
 * in its constructor when its web view reports isSystemWebView().
 */
package com.tencent.wemeet.websdk.wmwebview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

class SystemWebChromeAdapter(private val delegate: WmWebChromeDelegate) : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap? {
        // A null poster is returned at once, letting the platform use its default; otherwise the
        // delegate is asked a second time and that second result is returned.
        if (delegate.getDefaultVideoPoster() == null) {
            return null
        }
        return delegate.getDefaultVideoPoster()
    }

    override fun getVideoLoadingProgressView(): View? = delegate.getVideoLoadingProgressView()

    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        delegate.getVisitedHistory(callback)
    }

    override fun onCloseWindow(window: WebView?) {
        delegate.onCloseWindow(delegate.webView)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return delegate.onConsoleMessage(consoleMessage)
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // The base delegate returns false, telling the platform no window was created; resultMsg
        // is passed on so an override can complete it.
        return delegate.onCreateWindow(delegate.webView, isDialog, isUserGesture, resultMsg)
    }

    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater
    ) {
        delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt()
    }

    override fun onHideCustomView() {
        delegate.onHideCustomView()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // result is android.webkit.JsResult, so Kotlin binds this call to the delegate's system
        // overload, not the X5 one.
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

    override fun onJsTimeout(): Boolean {
        return delegate.onJsTimeout()
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // The platform request goes over as is, whereas the X5 adapter wraps its request, so both
        // engines reach this one delegate signature.
        delegate.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        delegate.onPermissionRequestCanceled(request)
    }


    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        delegate.onProgressChanged(delegate.webView, newProgress)
    }

    override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        // The base delegate calls quotaUpdater.updateQuota(quota), so with quota 1048576 and
        // requiredStorage 2097152 the quota stays at 1048576.
        delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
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

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // The params are already the platform type, so unlike the X5 path no adapter is needed;
        // the base delegate's false tells the platform filePathCallback will not be called.
        return delegate.onShowFileChooser(delegate.webView, filePathCallback, fileChooserParams)
    }
}
