package com.syvonix.lib.applet.webview

import android.content.Context
import android.graphics.Picture
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import androidx.annotation.RequiresApi
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore
import java.util.ArrayList

/**
 * Adapts the platform WebView to IWebView. It also tracks the hole views, so a touch that starts
 * over one of them is not taken by the page.
 */
internal class WebKitWebView(context: Context, config: FinAppConfig) : IWebView {
    private val webView by lazy {
        context.createWithConfigurationRestore {
            ConfigurationRestoreWebView(
                this@WebKitWebView,
                context
            )
        }
    }

    private val holeViews: MutableList<ViewGroup> by lazy { ArrayList<ViewGroup>() }

    override val view: ViewGroup
        get() {
            return webView
        }

    override val viewId: String
        get() {
            return webView.hashCode().toString()
        }

    @Suppress("DEPRECATION")
    override val progress: Int
        get() {
            // The platform reports progress from 0 to 100. The value returned here is scaled by
            // 100, so 45 becomes 4500.
            return webView.progress * 100
        }

    override var onScrollListener: IWebView.OnScrollListener? = null

    private var scrollLocked = false

    var isWebViewShouldBeTouched = false

    override var webChromeClient: IWebView.WebChromeClient? = null
        set(value) {
            field = value
            // A null client passes null through to the platform view.
            webView.webChromeClient = value?.adapted()
        }

    override var webViewClient: IWebView.WebViewClient? = null
        set(value) {
            field = value
            webView.webViewClient = value?.adapted()
        }

    // Wraps the client for the platform WebView.
    private fun IWebView.WebViewClient.adapted(): WebViewClient {
        // Versioned clients are checked first. Any other client gets the generic wrapper.
        if (this is IWebView.VersionedWebViewClient) {
            return WebViewClient.VersionedWebViewClient(this@WebKitWebView, adapter)
        }
        return WebViewClient.AdaptedWebViewClient(this@WebKitWebView, adapter)
    }

    private fun IWebView.WebChromeClient.adapted(): WebChromeClient {
        return WebChromeClient.AdaptedWebChromeClient(this@WebKitWebView, adapter)
    }

    init {
        // The platform requires this call before any WebView is created. It runs before line 79,
        // which is the first access to the lazy webView.
        android.webkit.WebView.enableSlowWholeDocumentDraw()
        webView.settings.setSupportZoom(false)
    }

    override fun reload() {
        webView.reload()
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun canGoBack(): Boolean {
        return webView.canGoBack()
    }

    override fun canGoForward(): Boolean {
        return webView.canGoForward()
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun evaluateJavascript(
        script: String,
        resultCallback: ValueCallback<String>?
    ) {
        // Below KitKat the script runs through a javascript: URL, and resultCallback is never
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Off the main thread, the call is posted to the main looper. The script then runs
            // after this method has returned.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                webView.evaluateJavascript(
                    script,
                    resultCallback?.let { callback -> ValueCallback<String> { callback.onReceiveValue(it) } }
                )
            } else {
                Handler(Looper.getMainLooper()).post {
                    webView.evaluateJavascript(
                        script,
                        resultCallback?.let { callback -> ValueCallback<String> { callback.onReceiveValue(it) } }
                    )
                }
            }
        } else {
            webView.loadUrl("javascript:$script")
        }
    }

    override fun setDownloadListener(listener: android.webkit.DownloadListener?) {
        // A wrapper is installed even when listener is null. It then does nothing.
        webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        })
    }

    @Suppress("DEPRECATION")
    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) {
        // The listener gets null in place of the view.
        webView.setPictureListener { _, picture: Picture? ->
            listener?.onNewPicture(null, picture)
        }
    }

    override fun getWebView(): Any {
        return webView
    }

    /**
     * This only forgets the hole views. It does not detach them.
     */
    override fun releaseHoles() {
        holeViews.clear()
    }

    override fun onHoleViewAdded(holeView: ViewGroup, holeType: HoleType) {
        holeViews.add(holeView)
    }

    /**
     * Moves are fed straight to the page. A down sets the flag that makes onInterceptTouchEvent
     * claim events until an up or cancel reaches onTouchEvent. Other actions are ignored.
     */
    override fun postHoleTouchEvent(event: MotionEvent, onTouched: () -> Unit) {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                webView.onTouchEvent(event)
            }
            MotionEvent.ACTION_DOWN -> {
                isWebViewShouldBeTouched = true
                onTouched()
            }
        }
    }

    /** Whether the touch lands on one of the hole views placed behind the page. */
    private fun dispatchHoleTouch(event: MotionEvent?): Boolean {
        if (event == null) return false
        // One Rect is reused for every hole view. The result is true as soon as any hit rect
        // contains the point.
        val hitRect = Rect()
        return holeViews.any { holeView ->
            holeView.getHitRect(hitRect)
            hitRect.contains(event.x.toInt(), event.y.toInt())
        }
    }

    /**
     * Both adapters do the same thing: they stop loading on the wrapped view.
     */
    private val IWebView.WebViewClient.adapter: IWebViewClient.IAdapter
        get() = {
            webView.stopLoading()
        }

    private val IWebView.WebChromeClient.adapter: IWebViewClient.IAdapter
        get() = {
            webView.stopLoading()
        }

    class SslErrorHandlerAdapter(private val handler: android.webkit.SslErrorHandler) :
        SslErrorHandler {
        override fun proceed() {
            handler.proceed()
        }

        override fun cancel() {
            handler.cancel()
        }
    }

    /**
     * The platform getters for the error code and description exist only from API 23.
     */
    @RequiresApi(android.os.Build.VERSION_CODES.M)
    class WebResourceErrorAdapter(private val error: android.webkit.WebResourceError) :
        WebResourceError() {
        override fun getErrorCode(): Int {
            return error.errorCode
        }

        override fun getDescription(): CharSequence? {
            return error.description
        }
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    class RenderProcessGoneDetailAdapter(detail: android.webkit.RenderProcessGoneDetail) :
        WebViewClient.RenderProcessGoneDetail2

    class HttpAuthHandlerAdapter(private val handler: android.webkit.HttpAuthHandler) :
        HttpAuthHandler {
        override fun cancel() {
            handler.cancel()
        }

        override fun proceed(username: String, password: String) {
            handler.proceed(username, password)
        }

        override fun useHttpAuthUsernamePassword(): Boolean {
            return handler.useHttpAuthUsernamePassword()
        }
    }

    /* 用于根据下方 ScrollView 手势冲突更改 ConfigurationRestoreWebView 是否需要拦截触摸事件 */
    private inner class ConfigurationRestoreWebView constructor(
        private val webKitWebView: WebKitWebView,
        context: Context
    ) :
        android.webkit.WebView(context) {

        /**
         * scrollLocked is cleared on every event and can only be set by a down. Returning false
         * for that down gives the whole gesture away, because a view that rejects ACTION_DOWN gets
         * no later events of it.
         */
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            scrollLocked = false
            when (event?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    webKitWebView.isWebViewShouldBeTouched = false
                }
                MotionEvent.ACTION_DOWN -> {
                    scrollLocked = webKitWebView.dispatchHoleTouch(event)
                }
            }
            if (scrollLocked) return false
            return super.onTouchEvent(event)
        }

        override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
            // While the flag is set, this view takes events away from its children.
            if (webKitWebView.isWebViewShouldBeTouched) return true
            return super.onInterceptTouchEvent(event)
        }

        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            // The listener runs after the platform has handled the scroll.
            onScrollListener?.onScrollChanged(l, t, oldl, oldt)
        }
    }

}
