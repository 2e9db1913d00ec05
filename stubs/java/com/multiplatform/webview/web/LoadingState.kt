// Stand-in for the multiplatform web-view library (its Android artifact is not served here):
// the loading state of a page.
package com.multiplatform.webview.web

sealed class LoadingState {
    data object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    data object Finished : LoadingState()
}

/** Events the web view reports to the app through the navigator. */
sealed class WebViewEvent {
    /** A page called alert(message); [callback] lets the page continue. */
    data class JsAlert(val message: String, val callback: () -> Unit) : WebViewEvent()
}
