package com.syvonix.lib.applet.remotedebug

internal object SyncAction : () -> Unit {

    override fun invoke() {
        with(instance) {
            // Auto-connect is set even when disabled. A connection is made only when enabled.
            setAutoConnect(true)
            if (isEnabledOf(this)) {
                callConnectNetworkSocket()
            }
        }
    }
}
