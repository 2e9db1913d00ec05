package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.thirdparty.http.WebSocket2

/**
 * With no active server socket, the failed one is dropped from the candidates. The failure is
 * shown only when the list becomes empty.
 */
internal class ServerFailureAction(private val webSocket: WebSocket2) : () -> Unit {

    override fun invoke() {
        with(instance) {
            if (getServerSocketOf(this) == null) {
                getServerSocketList().remove(webSocket)
                if (getServerSocketList().isEmpty()) {
                    callShowConnectFailure()
                }
            } else if (webSocket == getServerSocketOf(this)) {
                callCloseServerSocket()
                callShowDisconnected()
            }
        }
    }
}
