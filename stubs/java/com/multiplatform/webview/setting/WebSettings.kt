// Stand-in for the multiplatform web-view library (its Android artifact is not served here):
// the settings the app sets on a web view.
package com.multiplatform.webview.setting

import com.multiplatform.webview.util.KLogSeverity

class WebSettings {
    var isJavaScriptEnabled: Boolean = true
    var customUserAgentString: String? = null
    var allowUniversalAccessFromFileURLs: Boolean = false
    var allowFileAccessFromFileURLs: Boolean = false
    var supportZoom: Boolean = true
    var zoomLevel: Double = 1.0
    /** Hosts whose certificates are pinned. */
    var sslPiningHosts: List<String> = emptyList()
    var logSeverity: KLogSeverity = KLogSeverity.Info
    val androidWebSettings: PlatformWebSettings.AndroidWebSettings = PlatformWebSettings.AndroidWebSettings()
    val iOSWebSettings: PlatformWebSettings.IOSWebSettings = PlatformWebSettings.IOSWebSettings()
}

sealed class PlatformWebSettings {
    class AndroidWebSettings : PlatformWebSettings() {
        var isSafeBrowsingEnabled: Boolean = true
        var loadsImagesAutomatically: Boolean = true
        var domStorageEnabled: Boolean = false
        var useWideViewPort: Boolean = false
    }

    class IOSWebSettings : PlatformWebSettings() {
        var bounces: Boolean = true
        var mediaTypesRequiringUserActionForPlayback: MediaTypesRequiringUserActionForPlayback =
            MediaTypesRequiringUserActionForPlayback.NONE
        var showHorizontalScrollIndicator: Boolean = true
    }

    enum class MediaTypesRequiringUserActionForPlayback { NONE, AUDIO, VIDEO, ALL }
}
