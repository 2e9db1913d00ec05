/*
 * Holds an opened WebSocket and passes it to RemoteDebugManager.onServerSocketOpened when invoked.
 */
package com.syvonix.lib.applet.remotedebug

import okhttp3.WebSocket as WebSocket2

internal class ServerOpenAction(private val webSocket: WebSocket2) : () -> Unit {

    override fun invoke() {
        RemoteDebugManager.run {
            onServerSocketOpened(webSocket)
        }
    }
}
