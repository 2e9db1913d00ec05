package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.jsbridge.JSInterface
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.webview.WebView

/**
 * The runtime's web views (service, worker, vConsole): a WebView on the engine the config and the
 * request allow, named by tag() and reaching native code through setJSBridge.
 */
@SuppressLint("ViewConstructor")
abstract class FinWebView(
    context: Context,
    finAppConfig: FinAppConfig,
    val isPageWebView: Boolean,
    disableTbs: Boolean?
) : WebView(context, finAppConfig, disableTbs) {

    /** Names this web view in the log. */
    abstract fun tag(): String

    /**
     * Lets the scripts loaded here call the runtime: the object is ServiceJSCore, as in the J2V8
     * engine, so the service framework runs the same on either engine.
     */
    fun setJSBridge(host: Host?, jsBridge: IJSBridge) {
        addJavascriptInterface(JSInterface(host, jsBridge), "ServiceJSCore")
    }
}
