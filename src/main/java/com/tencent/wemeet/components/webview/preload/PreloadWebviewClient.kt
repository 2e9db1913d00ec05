/*
 * Watches the page load of one preloaded web view and decides, on each load outcome, whether to
 * recycle the view or retry. A plain preload view is recycled when its page finishes or on its
 * first error. A service-worker preload view is not recycled here; after an error it gets a reload
 * on the main thread, until the page counts as finished or three errors are reached. pageFinished
 * and currentWebPageErrorCount carry that state between callbacks, and recycled limits
 * recycleWebView to one run per client.
 */
package com.tencent.wemeet.components.webview.preload

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import com.tencent.wemeet.components.webview.view.ReuseWebView

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.SslErrorHandler2
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import com.tencent.wemeet.websdk.wmwebview.WmWebViewClient

internal class PreloadWebviewClient(
    private val webView: WmWebView,
    private val isPreloadServiceWorker: Boolean
) : WmWebViewClient(webView) {
    private var recycled = false

    /**
     * Bound to the main looper, so delayed retries run on the main thread.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // 最大错误次数
        private val MAX_ERROR_COUNT = 3

        // 重试延迟时间 毫秒
        private val RETRY_DELAY_MS = 1000L
    }


    // 当前页面是否已加载完成，默认false
    private var pageFinished: Boolean = false

    // 当前页面错误次数
    internal var currentWebPageErrorCount = 0

    /**
     * All four error callbacks share this decision. Example: with isPreloadServiceWorker true,
     * pageFinished false and currentWebPageErrorCount 2, a reload is posted 1000 ms later. At
     * count 3, or once pageFinished is true, nothing is done and the view is kept as it is.
     */
    private fun reloadOrRecycleWebviewWhenError(webView: WmWebView?) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "isPreloadServiceWorker: $isPreloadServiceWorker, pageFinished: $pageFinished, currentWebPageErrorCount: $currentWebPageErrorCount",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        if (!isPreloadServiceWorker) {
            // 普通页面错误直接回收
            recycleWebView(webView)
        } else if (!pageFinished && currentWebPageErrorCount < MAX_ERROR_COUNT) {
            // 页面未加载完成且错误次数未超限时延迟重试
            mHandler.postDelayed({
                // ReloadAfterError is given this client and the view that reported the error,
                // which may be null.
                ReloadAfterError(this, webView).invoke(AppContextHolder.application)
            }, RETRY_DELAY_MS)
        }
    }


    override fun onPageStarted(
        webView: WmWebView?,
        str: String?,
        bitmap: Bitmap?
    ) {
        super.onPageStarted(webView, str, bitmap)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "webview: $webView", null, "unknown_file", "unknown_method", 0)
    }

    override fun onPageFinished(WVWebView: WmWebView?, url: String) {
        super.onPageFinished(WVWebView, url)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "webview: $WVWebView", null, "unknown_file", "unknown_method", 0)
        // A null view counts as progress 0. The test is strict: progress 81 marks the page
        // finished, 80 does not, and then pageFinished stays false so later errors can still lead
        // to retries.
        val isDefaultTimeout = (WVWebView?.getProgress() ?: 0) > 80
        // 进度超过80视为页面加载完成
        if (isDefaultTimeout) {
            pageFinished = true
            // A finished page starts again from zero errors, though retries stay off while
            // pageFinished is true.
            currentWebPageErrorCount = 0
        }
        // serviceWorker不需要回收，只需要加载失败的时候
        if (!isPreloadServiceWorker) {
            // Plain preload views are recycled here whatever the progress was, so a page at 50 is
            // still recycled.
            recycleWebView(WVWebView)
        }

    }

    override fun onReceivedError(
        wmWebView: WmWebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(wmWebView, errorCode, description, failingUrl)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "webview: $wmWebView, errorCode: $errorCode, description: $description",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        reloadOrRecycleWebviewWhenError(wmWebView)
    }


    override fun onReceivedHttpError(
        webView: WmWebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(webView, request, errorResponse)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "webview: $webView, statusCode: ${errorResponse.statusCode}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        reloadOrRecycleWebviewWhenError(webView)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        wmWebView: WmWebView,
        request: WebResourceRequest,
        error: WebErrorInfo
    ) {
        super.onReceivedError(wmWebView, request, error)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "webview: $wmWebView, errorCode: ${error.errorCode}, errorMsg: ${error.description}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        reloadOrRecycleWebviewWhenError(wmWebView)
    }

    override fun onReceivedSslError(
        webView: WmWebView?,
        handler: SslErrorHandler2,
        error: SslError?
    ) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "webview: $webView, errorCode: ${error?.primaryError}, errorMsg: ${error?.certificate}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        super.onReceivedSslError(webView, handler, error)
        // SSL errors go through the same recycle-or-retry decision, after the base class call.
        reloadOrRecycleWebviewWhenError(webView)
    }

    @Synchronized
    private fun recycleWebView(webView: WmWebView?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "webview: $webView", null, "unknown_file", "unknown_method", 0)
        if (recycled) {
            return
        }
        // 只会被回收一次
        recycled = true
        val rWebView = webView as? ReuseWebView
        try {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "recycle webview: $rWebView",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // 回收之前先置空WebViewClient
            rWebView?.setWebViewClient(null)
            // Failures while clearing the client or recycling are caught and logged at level 3;
            // recycled stays true, so no second attempt is made.
            rWebView?.recycle(false)

        } catch (e: Exception) {
            LoggerHolder.log(
                3,
                LogTag.DEFAULT.name,
                "doMainStep_WarnUpWebView error:$e",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
    }
}
