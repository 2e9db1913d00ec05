/*
 * Turns WmWebView navigation, page-load and error callbacks into Variant maps and hands them to
 * the WebViewHost on the main thread, logging each event first. Both shouldOverrideUrlLoading
 * variants go through handleUrlOverride. It posts the navigation state, with back/forward
 * availability read from the WebViewDelegate, and then asks the host whether to intercept. SSL
 * errors are reported to the host and then offered to the handleSslError hook, and the base class
 * handles them only when the hook declines. Both delegate and bridge must be set before the first
 * callback arrives.
 */
package com.tencent.wemeet.websdk

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.WebResourceRequest
import androidx.annotation.RequiresApi
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.internal.MainThreadUtils
import com.tencent.wemeet.websdk.internal.WebViewDelegate
import com.tencent.wemeet.websdk.internal.WebViewHost
import com.tencent.wemeet.websdk.wmwebview.SslErrorHandler2
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import com.tencent.wemeet.websdk.wmwebview.WmWebViewClient

@Suppress("SpellCheckingInspection", "DEPRECATION")
open class BridgeWebViewClient(webView: WmWebView) : WmWebViewClient(webView) {

    /**
     * 代理对象
     */
    internal lateinit var delegate: WebViewDelegate

    /**
     * js 对象代理
     */
    internal lateinit var bridge: WebViewHost

    /**
     * 当页面重定向或跳转前触发，用于通知native页面，并询问本次跳转是否拦截。
     */
    private fun handleUrlOverride(url: String?, isRedirect: Boolean, isMainFrame: Boolean): Boolean {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = $url, redirect = $isRedirect",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // 通知页面状态
        MainThreadUtils.runOnMainThreadAsync {
            // A null url is sent as an empty string; the back/forward flags are read when the
            // queued task runs, not when this method is called.
            bridge.onNavigateStateChanged(
                Variant.ofMap(
                    "url" to (url ?: ""),
                    "can_go_back" to delegate.canGoBack(),
                    "can_go_forward" to delegate.canGoForward()
                ).variant
            )
        }
        // The override decision is the host's result, taken on the main thread; a null result
        // counts as false, so the caller falls back to the base class.
        return MainThreadUtils.runOnMainThreadBlock {
            bridge.shouldOverrideUrlLoading(
                Variant.ofMap(
                    "url" to (url ?: ""),
                    "is_redirect" to isRedirect,
                    "is_main_frame" to isMainFrame
                ).variant
            )
        } ?: false
    }

    /**
     * Hook for subclasses: return true to claim the error and skip the base onReceivedSslError,
     * which otherwise runs; the default always declines.
     */
    open fun handleSslError(view: WmWebView?, handler: SslErrorHandler2?, error: SslError?): Boolean {
        return false
    }

    override fun onPageStarted(view: WmWebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = $url",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        MainThreadUtils.runOnMainThread {
            bridge.onPageStarted(Variant.ofMap("url" to (url ?: "")).variant)
        }
    }

    override fun shouldOverrideUrlLoading(view: WmWebView, url: String): Boolean {
        // The legacy url-only callback carries no redirect or frame data, so it is reported with
        // isRedirect = false and isMainFrame = true.
        if (handleUrlOverride(url, false, true)) {
            return true
        }

        return super.shouldOverrideUrlLoading(view, url)
    }

    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: WmWebView, request: WebResourceRequest): Boolean {
        // A request with no url is reported with an empty url string; returning true here stops
        // the load without consulting the base class.
        if (handleUrlOverride(request.url?.toString(), request.isRedirect, request.isForMainFrame)) {
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun doUpdateVisitedHistory(view: WmWebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        MainThreadUtils.runOnMainThread {
            bridge.doUpdateVisitedHistory(Variant.ofMap("url" to (url ?: ""), "is_reload" to isReload).variant)
        }
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        super.onPageFinished(view, url)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = $url",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        MainThreadUtils.runOnMainThread {
            // Unlike the other callbacks, the url is non-null here and is passed through without a
            // default.
            bridge.onPageFinished(Variant.ofMap("url" to url).variant)
        }
    }

    @RequiresApi(23)
    override fun onReceivedError(view: WmWebView, request: WebResourceRequest, error: WebErrorInfo) {
        super.onReceivedError(view, request, error)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = ${request.url?.toString()}, errCode = ${error.errorCode}, errMsg = ${error.description}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        MainThreadUtils.runOnMainThread {
            // Nested maps, request {url, is_main_frame} and error {err_code, err_msg}, keep the
            // request fields and the error fields apart for the host.
            bridge.onReceivedError(
                Variant.ofMap(
                    "request" to Variant.ofMap(
                        "url" to (request.url?.toString() ?: ""),
                        "is_main_frame" to request.isForMainFrame
                    ),
                    "error" to Variant.ofMap(
                        "err_code" to error.errorCode,
                        "err_msg" to error.description
                    )
                ).variant
            )
        }
    }

    /**
     * Final, so subclasses change SSL behavior only through handleSslError, and the log and host
     * notification happen on every SSL error.
     */
    final override fun onReceivedSslError(view: WmWebView?, handler: SslErrorHandler2, error: SslError?) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "url = ${view?.url}, errCode = ${error?.primaryError}, errMsg = ${error?.certificate?.toString()}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )

        MainThreadUtils.runOnMainThread {
            bridge.onReceivedSslError(
                Variant.ofMap(
                    "url" to (view?.url ?: ""),
                    "error" to Variant.ofMap(
                        "err_code" to (error?.primaryError ?: 0),
                        "err_msg" to (error?.certificate?.toString() ?: "")
                    )
                ).variant
            )
        }

        // The host notification above carries no decision; whether the load continues is decided
        // here by the hook or by the base class.
        if (!handleSslError(view, handler, error)) {
            super.onReceivedSslError(view, handler, error)
        }
    }
}
