/*
 * Adapts objects from the X5 web engine SDK (com.tencent.smtt) to the platform android.webkit
 * types and, for resource responses, converts the platform type back to the X5 one, so code
 * written against the platform WebView API can consume X5 history, settings, requests, responses
 * and JavaScript dialog results. Most convert functions return an anonymous subclass or interface
 * implementation that keeps the X5 object and forwards each call to it when the call is made, so
 * reads reflect the X5 object's state at that moment rather than a snapshot taken at conversion.
 * Only the response converters copy fields into a new object. The settings wrapper also keeps the
 * X5 WebView, which only setForceDark uses. Platform members with no X5 counterpart return fixed
 * values or ignore their input.
 */
package com.syvonix.lib.applet.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebBackForwardList
import android.webkit.WebHistoryItem
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import androidx.annotation.RequiresApi
import com.tencent.smtt.export.external.interfaces.JsPromptResult

/**
 * @Desc 实现兼容类
 *
 */
object X5WebConverter {

    /**
     * Index and size are read from the X5 list on every call. Each getCurrentItem or
     * getItemAtIndex call builds a fresh history-item wrapper, so asking twice for the same entry
     * gives two different objects around the same X5 item.
     */
    fun convertBackForwardList(backForwardList: com.tencent.smtt.sdk.WebBackForwardList): WebBackForwardList = object : WebBackForwardList() {

        override fun getCurrentIndex(): Int = backForwardList.currentIndex

        // When the X5 list has no current item, this returns null instead of wrapping anything.
        override fun getCurrentItem(): WebHistoryItem? = backForwardList.currentItem?.let { convertHistoryItem(it) }

        // The index is passed to the X5 list without any range check here, so an out-of-range
        // index gets whatever the X5 list does with it.
        override fun getItemAtIndex(index: Int): WebHistoryItem = convertHistoryItem(backForwardList.getItemAtIndex(index))

        override fun getSize(): Int = backForwardList.size

        // The result wraps the same X5 list again rather than a copy, so the "clone" and the
        // original always report the same, changing history.
        override fun clone(): WebBackForwardList {
            return convertBackForwardList(backForwardList)
        }

    }

    /**
     * Each getter reads the X5 item on demand. The favicon may be null, while URL and title are
     * declared non-null.
     */
    fun convertHistoryItem(historyItem: com.tencent.smtt.sdk.WebHistoryItem): WebHistoryItem = object : WebHistoryItem() {
        override fun getFavicon(): Bitmap? {
            return historyItem.favicon
        }

        override fun getOriginalUrl(): String = historyItem.originalUrl

        override fun getTitle(): String = historyItem.title

        override fun getUrl(): String = historyItem.url

        // As with the list, the clone wraps the same X5 item, so it shares that item's state.
        override fun clone(): WebHistoryItem {
            return convertHistoryItem(historyItem)
        }

        // Hidden in the SDK (abstract in android-all): the item's place in the X5 history is not known here.
        @Deprecated("hidden platform member")
        override fun getId(): Int = -1
    }

    /**
     * Getters read straight from the X5 settings and setters write straight through, so no value
     * is cached in this wrapper. Enum settings are mapped constant by constant in both directions
     * with a fallback for anything unmatched. The WebView parameter is kept only for dark-mode
     * switching.
     */
    fun convertSettings(webSettings: com.tencent.smtt.sdk.WebSettings, webView: com.tencent.smtt.sdk.WebView): WebSettings = object : WebSettings() {
        override fun enableSmoothTransition(): Boolean = webSettings.enableSmoothTransition()

        // Hidden in the SDK (abstract in android-all), so no app code calls them; the X5 settings
        // have no such switches, and they answer as the platform's defaults.
        override fun setNavDump(enabled: Boolean) {}
        override fun getNavDump(): Boolean = false
        override fun setUseWebViewBackgroundForOverscrollBackground(view: Boolean) {}
        override fun getUseWebViewBackgroundForOverscrollBackground(): Boolean = false
        override fun setAcceptThirdPartyCookies(accept: Boolean) {}
        override fun getAcceptThirdPartyCookies(): Boolean = false
        override fun setUserAgent(ua: Int) {}
        override fun getUserAgent(): Int = 0
        override fun setPluginsEnabled(flag: Boolean) {}
        override fun getPluginsEnabled(): Boolean = false
        override fun setVideoOverlayForEmbeddedEncryptedVideoEnabled(flag: Boolean) {}
        override fun getVideoOverlayForEmbeddedEncryptedVideoEnabled(): Boolean = false
        override fun getAllowContentAccess(): Boolean = webSettings.allowContentAccess
        override fun getAllowFileAccess(): Boolean = webSettings.allowFileAccess

        // Both of these getters are fixed at false. The matching setters further down do pass the
        // flag to X5, but the value is not read back here.
        override fun getAllowFileAccessFromFileURLs(): Boolean = false
        override fun getAllowUniversalAccessFromFileURLs(): Boolean = false
        override fun getBlockNetworkImage(): Boolean = webSettings.blockNetworkImage
        override fun getBlockNetworkLoads(): Boolean = webSettings.blockNetworkLoads
        override fun getBuiltInZoomControls(): Boolean = webSettings.builtInZoomControls
        override fun getCacheMode(): Int = webSettings.cacheMode
        override fun getCursiveFontFamily(): String = webSettings.cursiveFontFamily
        override fun getDatabaseEnabled(): Boolean = webSettings.databaseEnabled
        override fun getDatabasePath(): String = webSettings.databasePath
        override fun getDefaultFixedFontSize(): Int = webSettings.defaultFixedFontSize
        override fun getDefaultFontSize(): Int = webSettings.defaultFontSize
        override fun getDefaultTextEncodingName(): String = webSettings.defaultTextEncodingName
        // Each X5 zoom constant maps to the platform constant of the same name. Anything else,
        // including a null from X5, becomes MEDIUM. For example, an unset X5 zoom reads back as
        // MEDIUM.
        override fun getDefaultZoom(): ZoomDensity {
            return when (webSettings.defaultZoom) {
                com.tencent.smtt.sdk.WebSettings.ZoomDensity.FAR -> ZoomDensity.FAR
                com.tencent.smtt.sdk.WebSettings.ZoomDensity.MEDIUM -> ZoomDensity.MEDIUM
                com.tencent.smtt.sdk.WebSettings.ZoomDensity.CLOSE -> ZoomDensity.CLOSE
                else -> ZoomDensity.MEDIUM
            }
        }

        // Always 0; setDisabledActionModeMenuItems below discards its argument, so a set followed
        // by a get does not round-trip.
        override fun getDisabledActionModeMenuItems(): Int = 0
        override fun getDisplayZoomControls(): Boolean = webSettings.displayZoomControls
        override fun getDomStorageEnabled(): Boolean = webSettings.domStorageEnabled
        override fun getFantasyFontFamily(): String = webSettings.fantasyFontFamily
        override fun getFixedFontFamily(): String = webSettings.fixedFontFamily
        override fun getJavaScriptCanOpenWindowsAutomatically(): Boolean = webSettings.javaScriptCanOpenWindowsAutomatically
        override fun getJavaScriptEnabled(): Boolean = webSettings.javaScriptEnabled
        // Unmatched X5 values and null read as NORMAL. TEXT_AUTOSIZING can never come back from
        // here because setLayoutAlgorithm folds it into NORMAL; set TEXT_AUTOSIZING and this
        // returns NORMAL.
        override fun getLayoutAlgorithm(): LayoutAlgorithm {
            return when (webSettings.layoutAlgorithm) {
                com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL -> LayoutAlgorithm.NORMAL
                com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS -> LayoutAlgorithm.NARROW_COLUMNS
                com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN -> LayoutAlgorithm.SINGLE_COLUMN
                else -> LayoutAlgorithm.NORMAL
            }
        }

        override fun getLightTouchEnabled(): Boolean = webSettings.lightTouchEnabled
        override fun getLoadWithOverviewMode(): Boolean = webSettings.loadWithOverviewMode
        override fun getLoadsImagesAutomatically(): Boolean = webSettings.loadsImagesAutomatically
        override fun getMediaPlaybackRequiresUserGesture(): Boolean = webSettings.mediaPlaybackRequiresUserGesture
        override fun getMinimumFontSize(): Int = webSettings.minimumFontSize
        override fun getMinimumLogicalFontSize(): Int = webSettings.minimumLogicalFontSize
        override fun getMixedContentMode(): Int = webSettings.mixedContentMode
        // Fixed at false, matching setOffscreenPreRaster, which ignores its input.
        override fun getOffscreenPreRaster(): Boolean = false
        // There is no else branch, so this when must name every constant of the X5 enum plus null
        // to compile. A constant added to that enum would break the build here. A null X5 state
        // reads as OFF.
        override fun getPluginState(): PluginState {
            return when (webSettings.pluginState) {
                com.tencent.smtt.sdk.WebSettings.PluginState.ON -> PluginState.ON
                com.tencent.smtt.sdk.WebSettings.PluginState.OFF -> PluginState.OFF
                com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND -> PluginState.ON_DEMAND
                null -> PluginState.OFF
            }
        }

        override fun getSafeBrowsingEnabled(): Boolean = webSettings.safeBrowsingEnabled
        override fun getSansSerifFontFamily(): String = webSettings.sansSerifFontFamily
        override fun getSaveFormData(): Boolean = webSettings.saveFormData
        override fun getSavePassword(): Boolean = webSettings.savePassword
        override fun getSerifFontFamily(): String = webSettings.serifFontFamily
        override fun getStandardFontFamily(): String = webSettings.standardFontFamily
        override fun getTextZoom(): Int = webSettings.textZoom
        override fun getUseWideViewPort(): Boolean = webSettings.useWideViewPort
        override fun getUserAgentString(): String = webSettings.userAgentString

        override fun setAllowContentAccess(enabled: Boolean) {
            webSettings.allowContentAccess = enabled
        }

        override fun setAllowFileAccess(enabled: Boolean) {
            webSettings.allowFileAccess = enabled
        }

        override fun setAllowFileAccessFromFileURLs(enabled: Boolean) {
            webSettings.setAllowFileAccessFromFileURLs(enabled)
        }

        override fun setAllowUniversalAccessFromFileURLs(enabled: Boolean) {
            webSettings.setAllowUniversalAccessFromFileURLs(enabled)
        }

        override fun setBlockNetworkImage(enabled: Boolean) {
            webSettings.blockNetworkImage = enabled
        }

        override fun setBlockNetworkLoads(enabled: Boolean) {
            webSettings.blockNetworkLoads = enabled
        }

        override fun setBuiltInZoomControls(enabled: Boolean) {
            webSettings.builtInZoomControls = enabled
        }

        override fun setCacheMode(mode: Int) {
            webSettings.cacheMode = mode
        }

        override fun setCursiveFontFamily(value: String?) {
            webSettings.cursiveFontFamily = value
        }

        override fun setDatabaseEnabled(enabled: Boolean) {
            webSettings.databaseEnabled = enabled
        }

        override fun setDatabasePath(value: String?) {
            webSettings.databasePath = value
        }

        override fun setDefaultFixedFontSize(size: Int) {
            webSettings.defaultFixedFontSize = size
        }

        override fun setDefaultFontSize(size: Int) {
            webSettings.defaultFontSize = size
        }

        override fun setDefaultTextEncodingName(value: String?) {
            webSettings.defaultTextEncodingName = value
        }

        // A null zoom reaches the X5 setting as null rather than falling back to a default. This
        // differs from setLayoutAlgorithm, which substitutes NORMAL.
        override fun setDefaultZoom(zoom: ZoomDensity?) {
            webSettings.defaultZoom = when (zoom) {
                ZoomDensity.FAR -> com.tencent.smtt.sdk.WebSettings.ZoomDensity.FAR
                ZoomDensity.MEDIUM -> com.tencent.smtt.sdk.WebSettings.ZoomDensity.MEDIUM
                ZoomDensity.CLOSE -> com.tencent.smtt.sdk.WebSettings.ZoomDensity.CLOSE
                else -> null
            }
        }

        // Input is dropped; the getter above always answers 0.
        override fun setDisabledActionModeMenuItems(menuItems: Int) {
        }

        override fun setDisplayZoomControls(enabled: Boolean) {
            webSettings.displayZoomControls = enabled
        }

        override fun setDomStorageEnabled(enabled: Boolean) {
            webSettings.domStorageEnabled = enabled
        }

        override fun setEnableSmoothTransition(enabled: Boolean) {
            webSettings.setEnableSmoothTransition(enabled)
        }

        override fun setFantasyFontFamily(value: String?) {
            webSettings.fantasyFontFamily = value
        }

        override fun setFixedFontFamily(value: String?) {
            webSettings.fixedFontFamily = value
        }

        // Only the platform's FORCE_DARK_OFF (0) and FORCE_DARK_ON (2) values act. FORCE_DARK_AUTO
        // (1) and any other number change nothing. The setting goes to the WebView's settings
        // extension rather than to the X5 settings object. When that extension is null, the safe
        // call skips it silently.
        override fun setForceDark(mode: Int) {
            // 0: force dark off -> day mode, 2: force dark on -> night mode
            when (mode) {
                0 -> {
                    webView.settingsExtension?.setDayOrNight(true)
                }
                2 -> {
                    webView.settingsExtension?.setDayOrNight(false)
                }
            }
        }

        override fun setGeolocationDatabasePath(value: String?) {
            webSettings.setGeolocationDatabasePath(value)
        }

        override fun setGeolocationEnabled(enabled: Boolean) {
            webSettings.setGeolocationEnabled(enabled)
        }

        override fun setJavaScriptCanOpenWindowsAutomatically(enabled: Boolean) {
            webSettings.javaScriptCanOpenWindowsAutomatically = enabled
        }

        override fun setJavaScriptEnabled(enabled: Boolean) {
            webSettings.javaScriptEnabled = enabled
        }

        // TEXT_AUTOSIZING, null and any other unmatched value all become X5 NORMAL. Only
        // NARROW_COLUMNS and SINGLE_COLUMN keep their own meaning.
        override fun setLayoutAlgorithm(algorithm: LayoutAlgorithm?) {
            webSettings.layoutAlgorithm = when (algorithm) {
                LayoutAlgorithm.NORMAL, LayoutAlgorithm.TEXT_AUTOSIZING -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
                LayoutAlgorithm.NARROW_COLUMNS -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                LayoutAlgorithm.SINGLE_COLUMN -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                else -> com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NORMAL
            }
            return
        }

        override fun setLightTouchEnabled(enabled: Boolean) {
            webSettings.lightTouchEnabled = enabled
        }

        override fun setLoadWithOverviewMode(enabled: Boolean) {
            webSettings.loadWithOverviewMode = enabled
        }

        override fun setLoadsImagesAutomatically(enabled: Boolean) {
            webSettings.loadsImagesAutomatically = enabled
        }

        override fun setMediaPlaybackRequiresUserGesture(enabled: Boolean) {
            webSettings.mediaPlaybackRequiresUserGesture = enabled
        }

        override fun setMinimumFontSize(size: Int) {
            webSettings.minimumFontSize = size
        }

        override fun setMinimumLogicalFontSize(size: Int) {
            webSettings.minimumLogicalFontSize = size
        }

        override fun setMixedContentMode(mode: Int) {
            webSettings.mixedContentMode = mode
        }

        override fun setNeedInitialFocus(enabled: Boolean) {
            webSettings.setNeedInitialFocus(enabled)
        }

        // Input is dropped; getOffscreenPreRaster always answers false.
        override fun setOffscreenPreRaster(enabled: Boolean) {

        }

        // A null state reaches X5 as null. Reading it back through getPluginState then gives OFF,
        // so set(null) followed by get returns OFF.
        override fun setPluginState(state: PluginState?) {
            webSettings.pluginState = when (state) {
                PluginState.ON -> com.tencent.smtt.sdk.WebSettings.PluginState.ON
                PluginState.OFF -> com.tencent.smtt.sdk.WebSettings.PluginState.OFF
                PluginState.ON_DEMAND -> com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND
                else -> null
            }
        }

        // The argument is mapped to the X5 constant of the same name. A null priority is passed on
        // to X5 as null.
        override fun setRenderPriority(priority: RenderPriority?) {
            webSettings.setRenderPriority(when (priority) {
                RenderPriority.NORMAL -> com.tencent.smtt.sdk.WebSettings.RenderPriority.NORMAL
                RenderPriority.HIGH -> com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH
                RenderPriority.LOW -> com.tencent.smtt.sdk.WebSettings.RenderPriority.LOW
                else -> null
            })
        }

        override fun setSafeBrowsingEnabled(enabled: Boolean) {
            webSettings.safeBrowsingEnabled = enabled
        }

        override fun setSansSerifFontFamily(value: String?) {
            webSettings.sansSerifFontFamily = value
        }

        override fun setSaveFormData(enabled: Boolean) {
            webSettings.saveFormData = enabled
        }

        override fun setSavePassword(enabled: Boolean) {
            webSettings.savePassword = enabled
        }

        override fun setSerifFontFamily(value: String?) {
            webSettings.serifFontFamily = value
        }

        override fun setStandardFontFamily(value: String?) {
            webSettings.standardFontFamily = value
        }

        override fun setSupportMultipleWindows(enabled: Boolean) {
            return webSettings.setSupportMultipleWindows(enabled)
        }

        override fun setSupportZoom(enabled: Boolean) {
            return webSettings.setSupportZoom(enabled)
        }

        override fun setTextZoom(textZoom: Int) {
            webSettings.textZoom = textZoom
        }

        override fun setUseWideViewPort(use: Boolean) {
            webSettings.useWideViewPort = use
        }

        override fun setUserAgentString(ua: String?) {
            webSettings.userAgentString = ua
        }

        override fun supportMultipleWindows(): Boolean {
            return webSettings.supportMultipleWindows()
        }

        override fun supportZoom(): Boolean {
            return webSettings.supportZoom()
        }

    }

    /**
     * The API level 21 requirement follows the platform WebResourceRequest interface, which starts
     * at that level. Every member reads the X5 request when called, so the wrapper holds no fields
     * of its own.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun convertResourceRequest(request: com.tencent.smtt.export.external.interfaces.WebResourceRequest): WebResourceRequest = object : WebResourceRequest {

        override fun getMethod(): String {
            return request.method
        }

        override fun getRequestHeaders(): Map<String, String> {
            return request.requestHeaders
        }

        override fun getUrl(): Uri {
            return request.url
        }

        override fun hasGesture(): Boolean {
            return request.hasGesture()
        }

        override fun isForMainFrame(): Boolean {
            return request.isForMainFrame
        }

        override fun isRedirect(): Boolean {
            return request.isRedirect
        }
    }

    /**
     * Converts X5 to platform by building a new response from MIME type, encoding and body stream.
     * It then applies status and headers in separate steps, so a failure in one step does not undo
     * the other.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun convertResourceResponse(response: com.tencent.smtt.export.external.interfaces.WebResourceResponse): WebResourceResponse {

        val converted = WebResourceResponse(
            response.mimeType,
            response.encoding,
            response.data
        )

        // The platform setter throws IllegalArgumentException for a status code outside 100 to
        // 599, a code from 300 to 399, or a null or empty reason phrase. For example, an X5
        // redirect with status 302 is caught and printed, and the response keeps the status the
        // three-argument constructor gave it.
        try {
            converted.setStatusCodeAndReasonPhrase(
                response.statusCode,
                response.reasonPhrase
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs in its own try, so a header failure does not discard the status set just
        // above. In every case the converted response is still returned, with at least its MIME
        // type, encoding and body.
        try {
            converted.responseHeaders = response.responseHeaders
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return converted
    }

    /**
     * Converts platform to X5 by passing all six fields to one X5 constructor. Unlike the other
     * direction, there is no try here, so anything the X5 constructor throws reaches the caller.
     * The API level 21 requirement covers the platform status, reason and header getters.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun convertResourceResponse(response: WebResourceResponse): com.tencent.smtt.export.external.interfaces.WebResourceResponse {
        return com.tencent.smtt.export.external.interfaces.WebResourceResponse(
            response.mimeType,
            response.encoding,
            response.statusCode,
            response.reasonPhrase,
            response.responseHeaders,
            response.data
        )

    }

    /**
     * The result is this package's JsResult. Calling cancel or confirm on it answers the X5 dialog
     * directly, and the wrapper keeps no state of its own.
     */
    fun convertJsResult(result: com.tencent.smtt.export.external.interfaces.JsResult): JsResult = object : JsResult() {
        override fun cancel() {
            result.cancel()
        }

        override fun confirm() {
            result.confirm()
        }
    }

    /**
     * Only cancel and the no-argument confirm are overridden here. Both forward to the X5 prompt
     * result without passing any text.
     */
    fun convertJsPromptResult(promptResult: JsPromptResult): JsPromptResultAdapter = object : JsPromptResultAdapter() {
        override fun cancel() {
            promptResult.cancel()
        }

        override fun confirm() {
            promptResult.confirm()
        }
    }
}
