package com.syvonix.lib.applet.webview

/**
 * Answers an HTTP auth challenge for the engine.
 */
interface HttpAuthHandler {
    fun cancel()

    fun proceed(username: String, password: String)

    fun useHttpAuthUsernamePassword(): Boolean
}
