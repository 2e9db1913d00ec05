package com.syvonix.lib.applet.main.loader

import android.view.View
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host

/** Drops what the host keeps for the running applet: its script engine, its service sink and who uses location. */
internal fun Host.onRelease() {
    jsEngine = null
    serviceEventSink = null
    locationUsers.clear()
}

/** True when the app host has no loading page on show. */
internal fun AppHost.isHideLoading(): Boolean = loadingPage?.visibility != View.VISIBLE

internal fun AppHost.getLoadingLayout() = HostLoadingLayout(this)

/** The host's loading page, shown or hidden on the UI thread. */
internal class HostLoadingLayout(private val host: Host) {
    /** Shows the page while [loading]; else hides it, fading it out when [animate]. */
    fun setLoading(loading: Boolean, animate: Boolean) {
        val page = host.loadingPage ?: return
        host.activity.runOnUiThread {
            page.animate().cancel()
            page.alpha = 1f
            when {
                loading -> page.visibility = View.VISIBLE
                animate -> page.animate().alpha(0f).withEndAction { page.visibility = View.GONE }
                else -> page.visibility = View.GONE
            }
        }
    }
}
