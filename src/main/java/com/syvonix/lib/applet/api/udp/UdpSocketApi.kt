/*
 * Serves the four UDP events synchronously: invoke returns the response string at once, built by
 * getSuccessRes or getFailureRes, and returns null for unknown events. Each handler rejects an
 * empty param or a blank socketId before calling the UdpSocketManager, which is created on the
 * first invoke and closed in onDestroy only if it exists. Create and close turn the manager's
 * boolean into success or a message naming the socketId, while bind and send carry the manager's
 * port or error text into the response.
 */
package com.syvonix.lib.applet.api.udp

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import android.util.Base64
import org.json.JSONObject

internal class UdpSocketApi(
    private val host: Host
) : SyncApi(host.activity) {

    private lateinit var udpSocketManager: UdpSocketManager

    override fun invoke(event: String, param: JSONObject): String? {
        if (::udpSocketManager.isInitialized.not()) {
            udpSocketManager = UdpSocketManager(host)
        }
        return when (event) {
            "createUDPSocket" -> createSocket(param)
            "bindUDPPort" -> bindPort(param)
            "sendUDPMessage" -> sendMessage(param)
            "closeUDPSocket" -> closeSocket(param)
            else -> null
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "createUDPSocket",
            "bindUDPPort",
            "sendUDPMessage",
            "closeUDPSocket"
        )
    }

    override fun onDestroy() {
        if (::udpSocketManager.isInitialized) {
            udpSocketManager.close()
        }
    }

    fun closeSocket(param: JSONObject): String {
        if (JsonUtils2.isEmpty(param)) {
            return getFailureRes("closeUDPSocket", "param is empty")
        }
        // optString gives an empty string when socketId is missing, and the blank check below
        // catches it.
        val socketId = param.optString("socketId")
        if (socketId.isNullOrBlank()) {
            return getFailureRes("closeUDPSocket", "socketId is $socketId")
        } else {
            // false means no socket is registered under this id.
            val success = udpSocketManager.closeSocket(socketId)
            return if (success) {
                getSuccessRes("closeUDPSocket").toString()
            } else {
                getFailureRes("closeUDPSocket", "UDP Socket with socketId $socketId does not exist")
            }
        }
    }

    fun createSocket(param: JSONObject): String {
        if (JsonUtils2.isEmpty(param)) {
            return getFailureRes("createUDPSocket", "param is empty")
        }
        val socketId = param.optString("socketId")
        if (socketId.isNullOrBlank()) {
            return getFailureRes("createUDPSocket", "socketId is $socketId")
        } else {
            // false means the id is already in use, so each id can be created only once per
            // manager.
            val result = udpSocketManager.createSocket(socketId)
            return if (result) {
                getSuccessRes("createUDPSocket").toString()
            } else {
                getFailureRes("createUDPSocket", "UDP Socket with socketId $socketId already exist")
            }
        }
    }

    private fun bindPort(param: JSONObject): String {
        if (JsonUtils2.isEmpty(param)) {
            return getFailureRes("bindUDPPort", "param is empty")
        }
        val socketId = param.optString("socketId")
        if (socketId.isNullOrBlank()) {
            return getFailureRes("bindUDPPort", "socketId is $socketId")
        } else {
            // A missing port, or an explicit -1, becomes null, so the socket binds to a
            // system-chosen port; for example {"socketId":"a"} succeeds with whatever port the
            // system picked.
            val port = param.optInt("port", -1)
            val (usePort, errorMsg) = udpSocketManager.bind(socketId, port.takeIf { it != -1 })
            // A null or negative port is a failure; when the manager gave no error text or a blank
            // one, the text falls back to naming the port, for example "bound port is null".
            return if (usePort != null && usePort >= 0) {
                getSuccessRes("bindUDPPort")
                    .put("port", usePort)
                    .toString()
            } else {
                getFailureRes(
                    "bindUDPPort",
                    errorMsg?.takeIf { it.isNotBlank() } ?: "bound port is $usePort"
                )
            }
        }
    }

    fun sendMessage(param: JSONObject): String {
        if (JsonUtils2.isEmpty(param)) {
            return getFailureRes("sendUDPMessage", "param is empty")
        }
        val socketId = param.optString("socketId")
        if (socketId.isNullOrBlank()) {
            return getFailureRes("sendUDPMessage", "socketId is $socketId")
        }
        val address = param.optString("address")
        if (address.isNullOrBlank()) {
            return getFailureRes("sendUDPMessage", "address is $address")
        }
        // Only a missing port, or -1, is refused here; other out-of-range values fail later in the
        // send.
        val port = param.optInt("port", -1)
        if (port == -1) {
            return getFailureRes("sendUDPMessage", "port is $port")
        }
        if (param.isNull("message")) {
            return getFailureRes("sendUDPMessage", "message is null")
        }
        val messageBase64 = param.optString("message")
        val sendData = Base64.decode(messageBase64, Base64.DEFAULT)
        // offset defaults to 0, and a missing or negative length means the whole decoded size; for
        // example, 3 decoded bytes with neither given sends all 3, and offset plus length must
        // stay within the decoded bytes or the send fails with the exception text.
        val offset = param.optInt("offset")
        val sendLength = param.optInt("length", -1).let {
            if (it >= 0) {
                it
            } else {
                sendData.size
            }
        }

        val errorMsg = udpSocketManager.sendMessage(
            socketId,
            address,
            port,
            sendData,
            offset,
            sendLength
        )

        // The manager returns null on success and error text otherwise.
        return if (errorMsg == null) {
            getSuccessRes("sendUDPMessage").toString()
        } else {
            getFailureRes("sendUDPMessage", errorMsg)
        }
    }

}
