package com.syvonix.lib.applet.remotedebug

internal object ServerSocketErrorAction : Runnable {

    override fun run() {
        with(instance) {
            // The failure is shown only once no server socket candidates remain.
            if (getServerSocketList().isEmpty()) {
                callShowConnectFailure()
            }
        }
    }
}
