/*
 * Tracks one host's WebSocketClient instances by socketId and turns their callbacks into JSON
 * events sent through host.sendToServiceJSBridge. Clients are looked up in a plain list, while
 * CloseInfo entries stored with putCloseInfo live in a concurrent map keyed by socketId. A stored
 * CloseInfo overrides the code and reason of the socket's close event and suppresses its error
 * events until onSocketFinished removes the entry on the UI thread. The public methods return null
 * on success and an error message otherwise.
 */
package com.syvonix.lib.applet.api.socket

import okio.ByteString
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class WebSocketManager(
    private val host: Host
) : WebSocketClient.SocketListener {
    /**
     * A plain ArrayList with no locking; only the public methods touch it, and none of the socket
     * callbacks do.
     */
    private val webSocketClientsLazy = lazy { ArrayList<WebSocketClient>() }
    private val webSocketClients: MutableList<WebSocketClient> by webSocketClientsLazy
    private val closeInfos = ConcurrentHashMap<String, CloseInfo>()

    /**
     * Falls back to code 1000 with an empty reason when nothing is stored, so use hasCloseInfo to
     * tell a stored normal close apart from no entry.
     */
    fun getCloseInfo(socketId: String): CloseInfo {
        return closeInfos[socketId] ?: CloseInfo(1000, "")
    }

    fun hasCloseInfo(socketId: String): Boolean {
        return closeInfos.containsKey(socketId)
    }

    private fun removeCloseInfo(socketId: String) {
        closeInfos.remove(socketId)
    }

    fun putCloseInfo(socketId: String, info: CloseInfo) {
        closeInfos[socketId] = info
    }

    fun sendText(socketId: String, data: String): String? {
        val client = webSocketClients.find {
            it.socketId == socketId
        } ?: return "WebSocket with socketId $socketId does not exist"
        return if (client.sendText(data)) {
            null
        } else {
            "failed to send"
        }
    }

    fun close(socketId: String, code: Int, reason: String?): String? {
        val client = webSocketClients.find {
            it.socketId == socketId
        } ?: return "WebSocket with socketId $socketId does not exist"
        // The client is removed before closing, so even when close returns false, later calls for
        // this socketId report that it does not exist.
        webSocketClients.remove(client)
        return if (client.close(code, reason)) {
            null
        } else {
            "failed to close"
        }
    }

    fun connect(
        socketId: String,
        url: String,
        header: JSONObject?,
        protocols: List<String>?,
        timeout: Long,
        pingInterval: Long
    ): String? {
        // A socket with the same id is removed and closed with 1000, and then the same client
        // object reconnects; callbacks from the old socket still carry this socketId.
        val client = webSocketClients.find {
            it.socketId == socketId
        }?.apply {
            webSocketClients.remove(this)
            close(1000, "close last webSocket(socketId=$socketId) when createSocketTask")
        } ?: WebSocketClient(host, socketId, this)

        val msg = client.connect(url, header, protocols, timeout, pingInterval)
        if (null != msg) {
            return msg
        }
        webSocketClients.add(client)
        return null
    }

    fun sendBytes(socketId: String, data: ByteString): String? {
        val client = webSocketClients.find {
            it.socketId == socketId
        } ?: return "WebSocket with socketId $socketId does not exist"
        return if (client.sendBytes(data)) {
            null
        } else {
            "failed to send"
        }
    }

    @Throws(JSONException::class)
    override fun onSocketOpen(socketId: String, header: JSONObject) {
        val json = JSONObject()
        json.put("socketId", socketId)
        json.put("header", header)
        host.sendToServiceJSBridge("onSocketOpen", json.toString())
    }

    override fun onSocketClose(socketId: String, code: Int, reason: String?) {
        // For example, with CloseInfo(1000, "bye") stored, a socket that reports 1006 still emits
        // code 1000 and reason "bye".
        val json = JSONObject().apply {
            put("socketId", socketId)
            if (hasCloseInfo(socketId)) {
                val closeInfo = getCloseInfo(socketId)
                put("code", closeInfo.code)
                put("reason", closeInfo.reason)
            } else {
                put("code", code)
                put("reason", reason)
            }
        }
        host.sendToServiceJSBridge("onSocketClose", json.toString())
    }

    override fun onSocketError(socketId: String, code: Int, msg: String) {
        val json = JSONObject()
        json.put("socketId", socketId)
        json.put("errCode", code)
        json.put("errMsg", msg)
        if (!hasCloseInfo(socketId)) {
            host.sendToServiceJSBridge("onSocketError", json.toString())
        }
    }

    override fun onTextMessage(socketId: String, data: String) {
        val json = JSONObject()
        json.put("socketId", socketId)
        json.put("data", data)
        host.sendToServiceJSBridge("onSocketMessage", json.toString())
    }

    override fun onBinaryMessage(socketId: String, data: ByteString) {
        val json = JSONObject()
        json.put("socketId", socketId)
        // Binary frames are sent as base64 text with isBase64 set to true; text messages carry no
        // isBase64 field.
        json.put("data", data.base64())
        json.put("isBase64", true)
        host.sendToServiceJSBridge("onSocketMessage", json.toString())
    }


    /**
     * Only onFailure leads here, so the close info of a normally closed socket stays in the map
     * until destroy or a later failure.
     */
    override fun onSocketFinished(socketId: String) {
        host.activity.runOnUiThread {
            removeCloseInfo(socketId)
        }
    }

    /**
     * Closes every client with 1000 and ignores the results, then forgets all clients and all
     * stored close info.
     */
    fun destroy() {
        webSocketClients.forEach {
            it.close(1000, "applet destroy")
        }
        webSocketClients.clear()
        closeInfos.clear()
    }
}
