package org.zennevex.compose.base

import android.content.Context
import org.zennevex.compose.models.Info

/**
 * The app's side of the applet runtime: set up once, told who is logged in, asked to open applets
 * and to close them all.
 */
class FinoAppDelegate {
    @Volatile
    var initialized = false
        private set

    @Volatile
    var loggedUser: Info? = null
        private set

    private val openApplets = mutableListOf<String>()

    fun init(context: Context) {
        initialized = true
    }

    fun initLoggedState(context: Context, info: Info) {
        if (!initialized) init(context)
        loggedUser = info
    }

    fun openApplet(context: Context, appletId: String, appletParams: Map<String, String>? = null) {
        if (!initialized) init(context)
        synchronized(openApplets) { openApplets.add(appletId) }
    }

    fun openLinkApplet(context: Context, appletLink: String) {
        if (!initialized) init(context)
        synchronized(openApplets) { openApplets.add(appletLink) }
    }

    fun destroyAllApplet() {
        synchronized(openApplets) { openApplets.clear() }
    }
}
