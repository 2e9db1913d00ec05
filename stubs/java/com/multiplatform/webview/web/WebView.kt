// Stand-in for the multiplatform web-view library (its Android artifact is not served here):
// the composable web view, an android.webkit.WebView in an AndroidView. The navigator loads the
// state's URL through the request interceptor; links clicked in the page go through it too.
package com.multiplatform.webview.web

import android.annotation.SuppressLint
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView as AndroidWebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.request.WebRequest

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator,
    webViewJsBridge: WebViewJsBridge? = null,
    onCreated: (AndroidWebView) -> Unit = {},
    onDispose: (AndroidWebView) -> Unit = {},
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            AndroidWebView(context).apply {
                // Not every WebSettings value is copied to the platform settings. The custom user
                // agent string and the zoom level are never applied here, so the page keeps the
                // platform's default user agent and text zoom, unlike the library, which sets both
                // on the web view.
                val settings = state.webSettings
                this.settings.javaScriptEnabled = settings.isJavaScriptEnabled
                this.settings.allowFileAccessFromFileURLs = settings.allowFileAccessFromFileURLs
                this.settings.allowUniversalAccessFromFileURLs = settings.allowUniversalAccessFromFileURLs
                this.settings.setSupportZoom(settings.supportZoom)
                this.settings.domStorageEnabled = settings.androidWebSettings.domStorageEnabled
                this.settings.loadsImagesAutomatically = settings.androidWebSettings.loadsImagesAutomatically
                this.settings.useWideViewPort = settings.androidWebSettings.useWideViewPort
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: AndroidWebView, request: WebResourceRequest): Boolean {
                        val url = request.url.toString()
                        if (!url.startsWith("http")) return false
                        navigator.loadUrl(url, request.requestHeaders ?: emptyMap())
                        return true
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onJsAlert(view: AndroidWebView, url: String?, message: String?, result: JsResult): Boolean {
                        navigator.onEvent(WebViewEvent.JsAlert(message ?: "") { result.confirm() })
                        return true
                    }

                    override fun onReceivedTitle(view: AndroidWebView, title: String?) {
                        if (!title.isNullOrEmpty()) state.pageTitle = title
                    }
                }
                webViewJsBridge?.attach(this)
                navigator.jsBridge = webViewJsBridge
                navigator.webView = this
                navigator.state = state
                onCreated(this)
            }
        },
    )
    // The page's messages go to the bridge passed last.
    SideEffect { navigator.jsBridge = webViewJsBridge }
    LaunchedEffect(state, navigator) {
        if (state.lastLoadedUrl == null) {
            val request = navigator.interceptedUrl(WebRequest(state.url, state.additionalHttpHeaders.toMutableMap()))
            if (request != null) state.load(navigator, request.url, request.headers)
            else state.loadingState = LoadingState.Finished
        }
    }
    DisposableEffect(navigator) {
        onDispose {
            navigator.webView?.let(onDispose)
        }
    }
}
