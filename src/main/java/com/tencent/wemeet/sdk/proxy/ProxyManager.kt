/*
 * Holds one current proxy setting in memory; setProxy replaces it and getConfig reads it.
 */
package com.tencent.wemeet.sdk.proxy

object ProxyManager {
    class ProxyInfo(
        val scheme: String,
        val host: String,
        val port: Int,
        val userName: String = "",
        val password: String = "",
        var enabled: Boolean = false
    )

    private var currentConfig: ProxyInfo? = null

    fun getConfig(): ProxyInfo {
        // Before any setProxy call this returns a new empty ProxyInfo whose enabled flag is false,
        // not null.
        return this.currentConfig ?: ProxyInfo("", "", 0)
    }

    private fun getScheme(schemeId: Int): String {
        // Scheme id 1 maps to socks5, and any other id, such as 0 or 2, maps to http.
        return when (schemeId) {
            1 -> "socks5"
            else -> "http"
        }
    }

    fun setProxy(scheme: Int, host: String, port: Int, userName: String, password: String) {
        currentConfig = ProxyInfo(getScheme(scheme), host, port, userName, password).also {
            // An empty host stores the proxy with enabled set to false.
            it.enabled = host.isNotEmpty()
        }
    }
}
