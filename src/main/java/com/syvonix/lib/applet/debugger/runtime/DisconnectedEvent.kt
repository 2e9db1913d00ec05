package com.syvonix.lib.applet.debugger.runtime

import okhttp3.WebSocket

/** The server socket the runtime debugger answers on while a session is connected. */
object DisconnectedEvent {
    @Volatile
    var socket: WebSocket? = null
        private set

    fun attach(webSocket: WebSocket) {
        socket = webSocket
    }

    fun detach() {
        socket = null
    }
}

object RuntimeKeys {
    const val RUNTIME_EVALUATE = "Runtime.evaluate"
}
