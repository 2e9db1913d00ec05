/*
 * When invoked, closes the server socket first and then shows the disconnected state.
 */
package com.syvonix.lib.applet.remotedebug

internal object ServerClosedAction : () -> Unit {

    override fun invoke() {
        with(RemoteDebugManager) {
            closeServerSocket()
            showDisconnected()
        }
    }
}
