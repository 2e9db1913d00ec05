package com.syvonix.lib.applet.main.host.registry

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback

/** The running component hosts, by applet id. */
internal object HostRegistry {
    private val hosts = HashMap<String, ComponentHost>()

    /** Makes the host of applet [appId] (it takes the place of one running before). */
    fun createHost(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isPreloadApplet: Boolean,
        isFromCache: Boolean,
        pagePaths: List<String>?,
        error: Error?,
        configJson: String,
        appId: String,
        componentCallback: ComponentCallback
    ): ComponentHost = ComponentHost(
        activity, finAppInfo, isPreloadApplet, isFromCache, pagePaths, error, configJson, appId, componentCallback
    ).also { synchronized(hosts) { hosts[appId] = it } }

    fun removeHost(appId: String) {
        synchronized(hosts) { hosts.remove(appId) }
    }
}
