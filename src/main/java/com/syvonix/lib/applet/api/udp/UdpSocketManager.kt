package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The applet's UDP sockets by socketId. Received datagrams and errors go to the applet's service
 * layer as onUDPSocketMessage / onUDPSocketError with the socket's id.
 */
internal class UdpSocketManager(private val host: Host) {

    private val sockets = ConcurrentHashMap<String, UdpSocket>()

    /** False when a socket with this id is there already. */
    fun createSocket(socketId: String): Boolean {
        if (sockets.containsKey(socketId)) {
            return false
        }
        sockets[socketId] = UdpSocket(socketId, Listener(socketId))
        return true
    }

    /** The local port bound (null if none) and the reason when binding failed. */
    fun bind(socketId: String, port: Int?): Pair<Int?, String?> {
        val socket = sockets[socketId]
            ?: return Pair(null, "UDP Socket with socketId $socketId does not exist")
        return socket.bind(port)
    }

    /** Null when sent, else the reason it was not. */
    fun sendMessage(
        socketId: String,
        address: String,
        port: Int,
        sendData: ByteArray,
        offset: Int,
        sendLength: Int
    ): String? {
        val socket = sockets[socketId] ?: return "UDP Socket with socketId $socketId does not exist"
        return socket.sendMessage(address, port, sendData, offset, sendLength)
    }

    /** False when there is no socket with this id. */
    fun closeSocket(socketId: String): Boolean {
        val socket = sockets.remove(socketId) ?: return false
        socket.closeSocket()
        return true
    }

    /** Closes every socket (the applet is going away). */
    fun close() {
        val all = sockets.values.toList()
        sockets.clear()
        all.forEach { it.closeSocket() }
    }

    private inner class Listener(private val socketId: String) : UdpSocket.UdpSocketListener {

        override fun onMessage(
            socketId: String,
            remoteIpAddress: String,
            remoteFamily: String,
            remotePort: Int,
            receiveLength: Int,
            buffer: String
        ) {
            val remoteInfo = JSONObject()
                .put("address", remoteIpAddress)
                .put("family", remoteFamily)
                .put("port", remotePort)
                .put("size", receiveLength)
            send(
                "onUDPSocketMessage",
                JSONObject().put("socketId", socketId).put("message", buffer).put("remoteInfo", remoteInfo)
            )
        }

        override fun onError(errorMsg: String) {
            send("onUDPSocketError", JSONObject().put("socketId", socketId).put("errMsg", errorMsg))
        }
    }

    private fun send(event: String, params: JSONObject) {
        host.activity.runOnUiThread { host.sendToServiceJSBridge(event, params.toString()) }
    }
}
