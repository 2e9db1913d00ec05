/*
 * Shared base for launch states: onCreate2 runs the parent setup and then reports a
 * non-synchronous "start" event stamped with the start time, while reportLaunchEvents sends the
 * launch start and done pair and syncs favorite state.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState
import com.syvonix.lib.applet.favorite.AppletFavoriteManager

abstract class BaseAppletState(host: Host) : AbsFinAppletState(host) {

    override fun onCreate2() {
        super.onCreate2()
        hostComponents.reportEvent("start", timestamp = finAppInfo.startTime, sync = false)
    }

    fun reportLaunchEvents() {
        hostComponents.reportEvent("launch_applet_start", timestamp = finAppInfo.launchTime)
        hostComponents.reportEvent("launch_applet_done")
        AppletFavoriteManager.instance.syncFavoriteState(host)
    }

}
