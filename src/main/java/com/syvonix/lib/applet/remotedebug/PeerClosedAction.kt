/*
 * Calls RemoteDebugManager.showDisconnected when invoked; no socket is closed here.
 */
package com.syvonix.lib.applet.remotedebug

internal object PeerClosedAction : () -> Unit {

    override fun invoke() {
        RemoteDebugManager.run {
            showDisconnected()
        }
    }
}
