// Stand-in for the multiplatform web-view library (its Android artifact is not served here):
// the state of one web view. The page is fetched over HTTP by this class (with the request
// headers the app gives), its title read from <title>, and the HTML handed to the platform
// WebView, so loading state, last URL and title follow the real page. Bridge messages the page
// declares are then sent to the app's handlers (see WebViewJsBridge.dispatchDeclared).
package com.multiplatform.webview.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.multiplatform.webview.setting.WebSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

class WebViewState(
    val url: String,
    val additionalHttpHeaders: Map<String, String> = emptyMap(),
) {
    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var pageTitle: String? by mutableStateOf(null)
        internal set
    /** True while the page shows a video full screen. */
    var isFullScreen: Boolean by mutableStateOf(false)
        internal set
    /** The HTML of the last page loaded, null before it arrived or after a failure. */
    var content: String? by mutableStateOf(null)
        internal set
    /** The error of the last load, null when it succeeded. */
    var lastError: String? by mutableStateOf(null)
        internal set

    val webSettings: WebSettings = WebSettings()

    internal fun load(navigator: WebViewNavigator, target: String, headers: Map<String, String>) {
        loadingState = LoadingState.Loading(0f)
        navigator.coroutineScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { fetch(target, headers) } }
            if (navigator.isDestroyed) return@launch
            result.onSuccess { html ->
                content = html
                lastError = null
                pageTitle = TITLE.find(html)?.groupValues?.get(1)?.trim()
                lastLoadedUrl = target
                navigator.webView?.loadDataWithBaseURL(target, html, "text/html", "utf-8", target)
                loadingState = LoadingState.Finished
                navigator.jsBridge?.dispatchDeclared(html)
            }.onFailure {
                content = null
                lastError = it.message ?: it.toString()
                lastLoadedUrl = target
            }
            loadingState = LoadingState.Finished
        }
    }

    private fun fetch(target: String, headers: Map<String, String>): String {
        val connection = URL(target).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            headers.forEach { (k, v) -> connection.setRequestProperty(k, v) }
            webSettings.customUserAgentString?.let { connection.setRequestProperty("User-Agent", it) }
            val code = connection.responseCode
            val stream = if (code in 200..399) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
            if (code !in 200..399) throw IllegalStateException("HTTP $code")
            return body
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        val TITLE = Regex("<title[^>]*>([\\s\\S]*?)</title>", RegexOption.IGNORE_CASE)
    }
}

/**
 * A state for [url], remembered across recompositions; [onCreated] runs once, when the state is
 * made.
 */
@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
    onCreated: (WebViewState) -> Unit = {},
): WebViewState = remember(url) {
    WebViewState(url, additionalHttpHeaders).also(onCreated)
}
