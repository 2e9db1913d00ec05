/*
 * Shows the connect-failure state only if serverSockets is empty when run.
 */
package com.syvonix.lib.applet.remotedebug

internal object ServerSocketErrorAction : Runnable {

    override fun run() {
        with(RemoteDebugManager) {
            if (serverSockets.isEmpty()) {
                showConnectFailure()
            }
        }
    }
}
