package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.thirdparty.http.WebSocket2

/**
 * Posted to the main thread by ServerSocketListener.onOpen with the socket that opened.
 */
internal class ServerOpenAction(private val webSocket: WebSocket2) : () -> Unit {

    override fun invoke() {
        instance.run {
            callOnServerSocketOpened(webSocket)
        }
    }
}
