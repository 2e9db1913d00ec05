package com.syvonix.lib.applet.modules.urlrouter

import android.content.Context
import android.net.Uri
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest

/**
 * Opens the applet a router link names: "<scheme>://applet/appid/<appId>?<query>" (as the
 * shortcuts build them); the link's query goes to the applet's first page.
 */
class BundleCallback(private val context: Context, private val scheme: String) {

    /** Whether [url] was a router link naming an applet (which is then started). */
    fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        if (!scheme.equals(uri.scheme, ignoreCase = true) || uri.host != "applet") return false
        val segments = uri.pathSegments
        val index = segments.indexOf("appid")
        val appId = segments.getOrNull(index + 1)?.takeIf { index >= 0 && it.isNotEmpty() } ?: return false
        val query = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        FinAppClient.appletApiManager.startApplet(context, RemoteFinAppletRequest(appId, query.takeIf { it.isNotEmpty() }))
        return true
    }
}
