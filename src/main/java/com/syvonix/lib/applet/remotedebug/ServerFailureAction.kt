/*
 * Reacts to a failed server socket. While none is active, it drops that candidate and reports
 * connect failure once none remain; otherwise only the active socket's failure disconnects.
 */
package com.syvonix.lib.applet.remotedebug

import okhttp3.WebSocket as WebSocket2

internal class ServerFailureAction(private val webSocket: WebSocket2) : () -> Unit {

    override fun invoke() {
        with(RemoteDebugManager) {
            if (serverSocket == null) {
                serverSockets.remove(webSocket)
                if (serverSockets.isEmpty()) {
                    showConnectFailure()
                }
            } else if (webSocket == serverSocket) {
                closeServerSocket()
                showDisconnected()
            }
        }
    }
}
