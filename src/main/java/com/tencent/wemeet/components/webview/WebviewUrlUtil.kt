/*
 * Supplies fixed tag strings for normal load, reload and override loading, plus a check that
 * rejects empty, blank or about:blank URLs.
 */
package com.tencent.wemeet.components.webview

object WebviewUrlUtil {
    private val LOAD_URL = "load_url" // 正常加载url
    private val RELOAD_URL = "reload_url" // 重载url
    private val OVERRIDE_URL_LOADING = "override_url_loading" // 重定向url

    fun getLoadUrl(): String = LOAD_URL
    fun getReloadUrl(): String = RELOAD_URL
    fun getOverrideUrlLoading(): String = OVERRIDE_URL_LOADING
    fun isValidUrl(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        if (url.isBlank()) {
            return false
        }
        // The comparison is exact and case-sensitive, so "ABOUT:BLANK" counts as valid.
        return url != "about:blank"
    }
}
