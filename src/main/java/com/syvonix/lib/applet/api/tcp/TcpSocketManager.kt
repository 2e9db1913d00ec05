package com.syvonix.lib.applet.api.tcp

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The applet's TCP sockets by socketId. Connecting and reading run on a worker thread each; what
 * happens on a socket (connected, a message, an error, closed) goes to the applet's service layer as
 * onTCPSocketConnect / onTCPSocketMessage / onTCPSocketError / onTCPSocketClose with its socketId.
 * Each call returns null when it was taken, else the reason it was not.
 */
internal class TcpSocketManager(private val host: Host) : TcpSocket.TcpSocketListener {

    private val sockets = ConcurrentHashMap<String, TcpSocket>()

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun createSocket(socketId: String): String? {
        if (socketId.isBlank()) {
            return "socketId is $socketId"
        }
        if (sockets.containsKey(socketId)) {
            return "TCP Socket with socketId $socketId already exist"
        }
        sockets[socketId] = TcpSocket(socketId, this)
        return null
    }

    fun connect(socketId: String, address: String, port: Int, connectTimeout: Int): String? {
        val socket = sockets[socketId] ?: return notExist(socketId)
        if (address.isBlank()) {
            return "address is $address"
        }
        executor.execute { socket.connect(address, port, connectTimeout) }
        return null
    }

    fun send(socketId: String, bytes: ByteArray): String? {
        val socket = sockets[socketId] ?: return notExist(socketId)
        executor.execute { socket.send(bytes) }
        return null
    }

    fun closeSocket(socketId: String): String? {
        val socket = sockets.remove(socketId) ?: return notExist(socketId)
        executor.execute { socket.close() }
        return null
    }

    /** Closes every socket (the applet is going away). */
    fun close() {
        val all = sockets.values.toList()
        sockets.clear()
        all.forEach { it.closeSocket() }
        executor.shutdown()
    }

    private fun notExist(socketId: String) = "TCP Socket with socketId $socketId does not exist"

    override fun onConnected(socketId: String) {
        send("onTCPSocketConnect", JSONObject().put("socketId", socketId))
    }

    override fun onMessage(socketId: String, message: JSONObject) {
        send("onTCPSocketMessage", message.put("socketId", socketId))
    }

    override fun onError(socketId: String, errorCode: String?, code: Int) {
        FLog.d(TAG, "socket $socketId error $code $errorCode")
        send(
            "onTCPSocketError",
            JSONObject().put("socketId", socketId).put("errMsg", errorCode.orEmpty()).put("errCode", code)
        )
    }

    override fun onClosed(socketId: String) {
        send("onTCPSocketClose", JSONObject().put("socketId", socketId))
    }

    private fun send(event: String, params: JSONObject) {
        host.activity.runOnUiThread { host.sendToServiceJSBridge(event, params.toString()) }
    }

    private companion object {
        const val TAG = "TCPSocketManager"
    }
}
