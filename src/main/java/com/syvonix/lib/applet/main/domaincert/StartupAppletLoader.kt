/*
 * Runs the inherited onCreate2 immediately on construction, adding no other logic.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.main.host.Host

class StartupAppletLoader constructor(
    host: Host
) : BaseState(host) {

    init {
        onCreate2()
    }

}
