/*
 * Applet state that runs its own onCreate2 hook during construction, right after the
 * AbsFinAppletState constructor has completed.
 */
package com.syvonix.lib.applet.main.launch2

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.AbsFinAppletState

internal class AppLaunchState(host: Host) : AbsFinAppletState(host) {

    init {
        onCreate2()
    }

}
