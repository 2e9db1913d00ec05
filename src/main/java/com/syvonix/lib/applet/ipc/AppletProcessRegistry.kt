package com.syvonix.lib.applet.ipc

import java.util.concurrent.ConcurrentHashMap

/** The applets running in their own processes, as the main process knows them, keyed by app id. */
object AppletProcessRegistry {

    val runningApplets: MutableMap<String, RunningAppletInfo> = ConcurrentHashMap()

    fun getByAppId(appId: String): RunningAppletInfo? = runningApplets[appId]

    /** A trial applet is known by its code id until the server names its app id. */
    fun getByCodeId(codeId: String): RunningAppletInfo? = runningApplets.values.firstOrNull { it.codeId == codeId }
}
