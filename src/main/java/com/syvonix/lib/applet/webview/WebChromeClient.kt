package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebStorage

/**
 * Chrome callbacks of an IWebView. The engine adapters pass the IWebView in place of their own
 * view; the defaults behave like the platform client's (dialogs not handled, nothing granted).
 */
open class WebChromeClient {

    open fun onProgressChanged(view: IWebView, newProgress: Int) {
    }

    open fun onReceivedTitle(view: IWebView, title: String?) {
    }

    open fun onReceivedIcon(view: IWebView, icon: Bitmap?) {
    }

    open fun onReceivedTouchIconUrl(view: IWebView, url: String?, precomposed: Boolean) {
    }

    open fun onShowCustomView(view: View?, callback: android.webkit.WebChromeClient.CustomViewCallback) {
    }

    open fun onShowCustomView(view: View?, requestedOrientation: Int, callback: android.webkit.WebChromeClient.CustomViewCallback) {
        onShowCustomView(view, callback)
    }

    open fun onHideCustomView() {
    }

    open fun onCreateWindow(view: IWebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        return false
    }

    open fun onRequestFocus(view: IWebView) {
    }

    open fun onCloseWindow(window: IWebView) {
    }

    /** false lets the engine show its own dialog; true means result is answered by the client. */
    open fun onJsAlert(view: IWebView, url: String?, message: String?, result: JsResult): Boolean {
        return false
    }

    open fun onJsConfirm(view: IWebView, url: String?, message: String?, result: JsResult): Boolean {
        return false
    }

    open fun onJsPrompt(view: IWebView, url: String?, message: String?, defaultValue: String?, result: JsPromptResultAdapter): Boolean {
        return false
    }

    open fun onJsBeforeUnload(view: IWebView, url: String?, message: String?, result: JsResult): Boolean {
        return false
    }

    open fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        // Keeps the quota as it is.
        quotaUpdater.updateQuota(quota)
    }

    /** The app cache is full; by default the quota stays as it is. */
    open fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        quotaUpdater.updateQuota(quota)
    }

    open fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
    }

    open fun onGeolocationPermissionsHidePrompt() {
    }

    /** By default the page gets none of the resources it asks for. */
    open fun onPermissionRequest(request: PermissionRequest) {
        request.deny()
    }

    open fun onPermissionRequestCanceled(request: PermissionRequest) {
    }

    open fun onJsTimeout(): Boolean {
        return true
    }

    open fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return false
    }

    open fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    open fun getVideoLoadingProgressView(): View? {
        return null
    }

    open fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
    }

    /** false: the client shows no chooser, so the engine cancels the file input. */
    open fun onShowFileChooser(webView: IWebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams): Boolean {
        return false
    }

    /** The old (pre-Lollipop) file input; by default no file is chosen. */
    open fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        uploadMsg.onReceiveValue(null)
    }
}
