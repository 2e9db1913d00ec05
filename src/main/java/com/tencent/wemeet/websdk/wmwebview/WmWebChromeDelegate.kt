/*
 * Gives both web engines one callback surface. The constructor checks the wrapped view once and
 * builds either a system or an X5 adapter that forwards engine callbacks here, and getChromeClient
 * returns that adapter as Any for the caller to cast. The bodies supply default answers, and
 * Kotlin lets subclasses override only the members marked open, so the rest always behave as
 * shown. Where the engines use different result types, paired overloads accept each one.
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

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult as X5JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult as X5JsResult

/**
 * 统一的 WebChromeClient 代理，同时兼容系统 / X5 的 WebChromeClient 回调
 */
open class WmWebChromeDelegate(internal val webView: WmWebView) {
    /**
     * Read once at construction; the !! in getChromeClient depends on this flag still matching the
     * branch init took, since only that client was created.
     */
    private var useSystemWebView = webView.isSystemWebView()
    private var systemClient: WebChromeClient? = null
    private var x5Client: com.tencent.smtt.sdk.WebChromeClient? = null

    /**
     * this is handed out before any subclass constructor body runs; the adapters only store the
     * reference, so nothing calls back during construction.
     */
    init {
        if (useSystemWebView) {
            systemClient = SystemWebChromeAdapter(this)
        } else {
            x5Client = X5WebChromeAdapter(this)
        }
    }

    /**
     * 获取内部的具体 WebChromeClient（系统或 X5）
     */
    fun getChromeClient(): Any = if (useSystemWebView) systemClient!! else x5Client!!

    fun getDefaultVideoPoster(): Bitmap? = null

    fun getVideoLoadingProgressView(): View? = null

    fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {}

    open fun onCloseWindow(w: WmWebView?) {}

    open fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean = false

    fun onCreateWindow(view: WmWebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean = false

    fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater) {}

    fun onGeolocationPermissionsHidePrompt() {}

    fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback) {
        // Denies the origin (allow false) and does not retain the decision (retain false).
        callback.invoke(origin, false, false)
    }

    open fun onHideCustomView() {}

    @Deprecated("")
    fun onJsTimeout(): Boolean = true

    /**
     * Each JS dialog callback has a system overload and an X5 overload, picked by the static type
     * of result; of these pairs, only onJsAlert is open.
     */
    open fun onJsAlert(view: WmWebView, url: String?, message: String?, result: JsResult?): Boolean = false

    open fun onJsAlert(view: WmWebView, url: String?, message: String?, result: X5JsResult?): Boolean = false

    fun onJsBeforeUnload(view: WmWebView?, url: String?, message: String?, result: JsResult?): Boolean = false

    fun onJsBeforeUnload(view: WmWebView?, url: String?, message: String?, result: X5JsResult?): Boolean = false

    fun onJsConfirm(view: WmWebView?, url: String?, message: String?, result: JsResult?): Boolean = false

    fun onJsConfirm(view: WmWebView?, url: String?, message: String?, result: X5JsResult?): Boolean = false

    fun onJsPrompt(view: WmWebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean = false

    fun onJsPrompt(view: WmWebView?, url: String?, message: String?, defaultValue: String?, result: X5JsPromptResult?): Boolean = false

    fun onPermissionRequest(request: PermissionRequest?) {}

    fun onPermissionRequestCanceled(request: PermissionRequest) {}

    open fun onProgressChanged(view: WmWebView, progress: Int) {}

    @Deprecated("")
    fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater) {
        // Grants no extra space: the updater receives the current quota, not requiredStorage.
        quotaUpdater.updateQuota(quota)
    }

    @Deprecated("")
    fun onShowCustomView(view: View?, orientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {}

    /**
     * Takes X5's CustomViewCallback, so a caller must hold an X5 callback to reach either
     * onShowCustomView.
     */
    open fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {}

    fun onReceivedIcon(view: WmWebView?, icon: Bitmap?) {}

    open fun onReceivedTitle(view: WmWebView?, title: String?) {}

    fun onReceivedTouchIconUrl(view: WmWebView?, url: String?, precomposed: Boolean) {}

    fun onRequestFocus(view: WmWebView?) {}

    /**
     * Declared with the platform FileChooserParams so one override serves both engines; the X5
     * adapter wraps its params before calling this.
     */
    open fun onShowFileChooser(
        webView: WmWebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean = false

    /**
     * The default does nothing, so callback is never invoked.
     */
    fun openFileChooser(callback: com.tencent.smtt.sdk.ValueCallback<Uri>, acceptType: String?, capture: String?) {}
}
