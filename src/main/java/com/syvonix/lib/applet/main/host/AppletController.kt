package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.client.FinAppInfo

/** The start of a host's applet: whether it is over, and whether a new start is of the applet the host preloaded. */
class AppletController(private val host: Host) {
    private val startState = StartState()

    fun getStartState(): StartState = startState

    /** Whether [info] is the applet the host preloaded. */
    fun checkPreload(info: FinAppInfo): Boolean = host.isPreloadApplet() && info.appId == host.appId

    class StartState {
        @Volatile
        private var started = false

        fun isStarted(): Boolean = started

        fun finishStart() {
            started = true
        }
    }
}
