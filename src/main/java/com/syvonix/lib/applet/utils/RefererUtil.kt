package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo

/**
 * The Referer an applet's own requests carry: the runtime's link for that applet,
 * "<router scheme>://applet/appid/<appId>" (the form ShortcutHelper and ShareAppMessageAction build).
 * Empty when there is no applet id.
 */
object RefererUtil {

    @JvmStatic
    fun getReferer(info: FinAppInfo?): String {
        val appId = info?.appId
        if (appId.isNullOrEmpty()) return ""
        return FinAppClient.application.getString(R.string.fin_applet_router_url_scheme) + "://applet/appid/" + appId
    }
}
