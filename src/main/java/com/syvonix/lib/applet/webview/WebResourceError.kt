package com.syvonix.lib.applet.webview

/**
 * A failed resource load as the engine reported it.
 */
abstract class WebResourceError {
    abstract fun getErrorCode(): Int

    abstract fun getDescription(): CharSequence?
}
