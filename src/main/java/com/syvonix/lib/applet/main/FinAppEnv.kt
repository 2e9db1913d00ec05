package com.syvonix.lib.applet.main

import android.app.Activity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig

/**
 * Where the runtime's code runs: applets run in the host app's own process, with the runtime's
 * config and the applet activities now open.
 */
object FinAppEnv {

    /** Applets run in the host app's process, so this process is the applet process. */
    @JvmStatic
    val isAppletProcess: Boolean
        get() = true

    /** The runtime has been set up by the host app. */
    @JvmStatic
    val isInit: Boolean
        get() = FinAppClient.initSuccess

    @JvmStatic
    val finAppConfig: FinAppConfig
        get() = FinAppClient.finAppConfig

    /** The applet activity opened last, or null when none is open. */
    @JvmStatic
    @get:JvmName("currentAppletActivity")
    val appletActivity: Activity?
        get() = FinAppHomeActivity.runningApplets().lastOrNull { !it.isFinishing }

    /** The open activity of the applet [appId] (any open applet when null). */
    @JvmStatic
    @JvmOverloads
    fun getAppletActivity(appId: String? = null): Activity? =
        FinAppHomeActivity.runningApplets().lastOrNull {
            !it.isFinishing && (appId == null || it.finAppInfo?.appId == appId)
        }

    /** The runtime takes [config] (a component host restarting its applet with the config it was started with). */
    @JvmStatic
    fun setup(config: FinAppConfig, @Suppress("UNUSED_PARAMETER") isPreload: Boolean) {
        FinAppClient.finAppConfig = config
    }
}
