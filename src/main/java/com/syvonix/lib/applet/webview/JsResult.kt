package com.syvonix.lib.applet.webview

/**
 * The answer to a page's alert/confirm/beforeunload dialog, whatever engine asked.
 */
abstract class JsResult {
    abstract fun cancel()

    abstract fun confirm()
}
