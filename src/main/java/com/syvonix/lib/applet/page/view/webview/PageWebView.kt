package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import com.syvonix.lib.applet.main.host.Host

/**
 * The web view one applet page renders in. PageJsBridge marks it DOM-loaded and view-ready as the
 * page's framework reports them.
 */
@SuppressLint("ViewConstructor")
open class PageWebView(
    context: Context,
    @JvmField val host: Host,
    disableTbs: Boolean? = null
) : FinWebView(context, host.finAppConfig, true, disableTbs) {

    /** Set once the page's framework sent custom_event_DOMContentLoaded. */
    @Volatile
    var isDomContentLoaded: Boolean = false

    /** Set once the page's framework sent custom_event_viewReady. */
    @Volatile
    var isViewReady: Boolean = false

    override fun tag(): String = "PageWebView"
}
