/*
 * A state whose only behavior is calling onCreate as soon as it is constructed.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.main.host.Host

class PreloadDownloadState(
    host: Host
) : BaseState(host) {

    init {
        onCreate()
    }

}
