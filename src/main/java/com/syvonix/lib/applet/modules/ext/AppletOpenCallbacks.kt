package com.syvonix.lib.applet.modules.ext

import java.util.concurrent.ConcurrentHashMap

/** Told once the applet [appId] has opened (its cold start's UI is up). */
fun interface AppletOpenListener {
    fun onOpen(appId: String)
}

private val appletOpenCallbacks = ConcurrentHashMap<String, AppletOpenListener>()

/** Who waits for which applet (by id) to open; the cold start tells the one waiting for its applet. */
fun getAppletOpenCallbacks(): MutableMap<String, AppletOpenListener> = appletOpenCallbacks
