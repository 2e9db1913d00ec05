/*
 * Gives callers one set of properties whatever engine a WmWebView picked. Each setter writes
 * through both nullable references, but the public constructors fill exactly one, so only that
 * engine gets the value and the other safe call does nothing. Each getter reads the platform
 * settings first, then X5, and falls back to a fixed value (null, false, LOAD_DEFAULT or 0) only
 * when neither is present, which those constructors never allow. The app-cache flag and path are
 * also stored in this object, and only X5 receives them.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.webkit.WebSettings as SystemWebSettings
import com.tencent.smtt.sdk.WebSettings as X5WebSettings

/**
 * The settings of the one engine a [WmWebView] wraps: either the platform WebView's settings or
 * the X5 WebView's. Every call goes to whichever of the two is set.
 */
class WebViewSettings private constructor(
    private val systemSettings: SystemWebSettings?,
    private val x5Settings: X5WebSettings?
) {
    /**
     * Platform engine: x5Settings stays null, so every x5Settings?. call below is skipped.
     */
    constructor(settings: SystemWebSettings) : this(settings, null)

    /**
     * X5 engine: systemSettings stays null, so each getter goes straight to the X5 value.
     */
    constructor(settings: X5WebSettings) : this(null, settings)

    /**
     * The platform WebView has no application cache any more; its values are kept here so that
     * reads give back what was set.
     */
    private var appCacheEnabled = false
    private var appCachePath: String? = null

    /**
     * A null from the set engine passes through the chain unchanged, because the other reference
     * is null as well.
     */
    var userAgentString: String?
        get() = systemSettings?.userAgentString ?: x5Settings?.userAgentString
        set(value) {
            systemSettings?.userAgentString = value
            x5Settings?.userAgentString = value
        }

    var javaScriptEnabled: Boolean
        get() = systemSettings?.javaScriptEnabled ?: x5Settings?.javaScriptEnabled ?: false
        set(value) {
            systemSettings?.javaScriptEnabled = value
            x5Settings?.javaScriptEnabled = value
        }

    var useWideViewPort: Boolean
        get() = systemSettings?.useWideViewPort ?: x5Settings?.useWideViewPort ?: false
        set(value) {
            systemSettings?.useWideViewPort = value
            x5Settings?.useWideViewPort = value
        }

    var domStorageEnabled: Boolean
        get() = systemSettings?.domStorageEnabled ?: x5Settings?.domStorageEnabled ?: false
        set(value) {
            systemSettings?.domStorageEnabled = value
            x5Settings?.domStorageEnabled = value
        }

    var databaseEnabled: Boolean
        get() = systemSettings?.databaseEnabled ?: x5Settings?.databaseEnabled ?: false
        set(value) {
            systemSettings?.databaseEnabled = value
            x5Settings?.databaseEnabled = value
        }

    var javaScriptCanOpenWindowsAutomatically: Boolean
        get() = systemSettings?.javaScriptCanOpenWindowsAutomatically
            ?: x5Settings?.javaScriptCanOpenWindowsAutomatically ?: false
        set(value) {
            systemSettings?.javaScriptCanOpenWindowsAutomatically = value
            x5Settings?.javaScriptCanOpenWindowsAutomatically = value
        }

    /**
     * When neither engine is set, the fallback is the platform LOAD_DEFAULT constant, even though
     * X5 has its own WebSettings class.
     */
    var cacheMode: Int
        get() = systemSettings?.cacheMode ?: x5Settings?.cacheMode ?: SystemWebSettings.LOAD_DEFAULT
        set(value) {
            systemSettings?.cacheMode = value
            x5Settings?.cacheMode = value
        }

    var blockNetworkImage: Boolean
        get() = systemSettings?.blockNetworkImage ?: x5Settings?.blockNetworkImage ?: false
        set(value) {
            systemSettings?.blockNetworkImage = value
            x5Settings?.blockNetworkImage = value
        }

    var builtInZoomControls: Boolean
        get() = systemSettings?.builtInZoomControls ?: x5Settings?.builtInZoomControls ?: false
        set(value) {
            systemSettings?.builtInZoomControls = value
            x5Settings?.builtInZoomControls = value
        }

    var allowFileAccess: Boolean
        get() = systemSettings?.allowFileAccess ?: x5Settings?.allowFileAccess ?: false
        set(value) {
            systemSettings?.allowFileAccess = value
            x5Settings?.allowFileAccess = value
        }

    /**
     * The literal 0 is returned only when neither settings object is set.
     */
    var mixedContentMode: Int
        get() = systemSettings?.mixedContentMode ?: x5Settings?.mixedContentMode ?: 0
        set(value) {
            systemSettings?.mixedContentMode = value
            x5Settings?.mixedContentMode = value
        }

    var loadWithOverviewMode: Boolean
        get() = systemSettings?.loadWithOverviewMode ?: x5Settings?.loadWithOverviewMode ?: false
        set(value) {
            systemSettings?.loadWithOverviewMode = value
            x5Settings?.loadWithOverviewMode = value
        }

    /**
     * The flag is always kept in appCacheEnabled; only an X5-backed instance also passes it to its
     * engine.
     */
    fun setAppCacheEnabled(enabled: Boolean) {
        appCacheEnabled = enabled
        x5Settings?.setAppCacheEnabled(enabled)
    }

    /**
     * As with the flag, a platform-backed instance only records the path, and null is stored as
     * given.
     */
    fun setAppCachePath(path: String?) {
        appCachePath = path
        x5Settings?.setAppCachePath(path)
    }

    /**
     * Both engines take the same call shape, so no engine check is needed here.
     */
    fun setGeolocationEnabled(enabled: Boolean) {
        systemSettings?.setGeolocationEnabled(enabled)
        x5Settings?.setGeolocationEnabled(enabled)
    }

    fun setSupportZoom(support: Boolean) {
        systemSettings?.setSupportZoom(support)
        x5Settings?.setSupportZoom(support)
    }

    /**
     * The value is a percentage in both engines: 100 keeps text at its normal size, and 150 makes
     * it half again as large.
     */
    fun setTextZoom(textZoom: Int) {
        systemSettings?.textZoom = textZoom
        x5Settings?.textZoom = textZoom
    }
}
