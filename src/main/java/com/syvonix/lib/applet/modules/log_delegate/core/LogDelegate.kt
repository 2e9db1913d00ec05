package com.syvonix.lib.applet.modules.log_delegate.core

import com.syvonix.lib.applet.client.FinAppConfig

/** The runtime's log set-up for the applet process: the config it was set up with (cold start). */
object LogDelegate {
    var config: FinAppConfig? = null
        private set

    fun init(config: FinAppConfig) {
        this.config = config
    }
}
