package com.syvonix.lib.applet.main.host

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager

/**
 * Broadcasts for one applet from its other processes and screens: an event ("event", "params") for
 * its service layer, and its web views' cookies to remove, or to set ("url", "cookie").
 */
class HostJsBridgeReceiver(private val host: Host) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action ?: return
        when (action) {
            "ACTION_SEND_TO_SERVICE_JS_BRIDGE" ->
                host.sendToServiceJSBridge(intent.getStringExtra("event"), intent.getStringExtra("params"))
            "ACTION_WEB_VIEW_REMOVE_COOKIE.${host.appId}" -> CookieManager.getInstance().removeAllCookies(null)
            "ACTION_WEB_VIEW_SET_COOKIE.${host.appId}" -> {
                val url = intent.getStringExtra("url") ?: return
                CookieManager.getInstance().setCookie(url, intent.getStringExtra("cookie"))
            }
        }
    }
}
