/*
 * Cold-start state that, on a later main-thread turn, tells the home controllers about a cold
 * start and then reports loader success under "cold_start" with an empty path and no page id.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.main.AppletHomeControllers
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.MainThreadHandler

internal class ColdStartState(host: Host) : BaseServiceState(host) {

    override fun onCreate2() {
        super.onCreate2()
        // Posted rather than run inline, so onCreate2 returns first. The activity must be a
        // FinAppHomeActivity for the cast to succeed.
        MainThreadHandler.getHandler().post {
            val appletHomeControllers = AppletHomeControllers.from(activity as FinAppHomeActivity)
            appletHomeControllers.onColdStart()
            loader.transitionToSuccess(
                "cold_start",
                "",
                null
            )
        }
    }

}
