package com.syvonix.lib.applet.webview

/**
 * Decides a certificate error for the engine: go on loading or give up.
 */
interface SslErrorHandler {
    fun proceed()

    fun cancel()
}
