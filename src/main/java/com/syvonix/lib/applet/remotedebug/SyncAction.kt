/*
 * Sets autoConnect to true, then connects the network socket only if the manager is enabled.
 */
package com.syvonix.lib.applet.remotedebug

internal object SyncAction : () -> Unit {

    override fun invoke() {
        with(RemoteDebugManager) {
            autoConnect = true
            if (enabled) {
                connectNetworkSocket()
            }
        }
    }
}
