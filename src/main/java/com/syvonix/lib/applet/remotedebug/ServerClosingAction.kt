/*
 * Closes the manager's server socket, then shows the disconnected state, when invoked.
 */
package com.syvonix.lib.applet.remotedebug

internal object ServerClosingAction : () -> Unit {

    override fun invoke() {
        with(RemoteDebugManager) {
            closeServerSocket()
            showDisconnected()
        }
    }
}
