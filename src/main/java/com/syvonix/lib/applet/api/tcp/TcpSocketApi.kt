/*
 * Routes the four TCP events from the applet bridge to a TcpSocketManager created on the first
 * call, and turns each manager result into a callback: a null error code means success, and
 * anything else is passed to fail. Events not in the list get no callback at all.
 */
package com.syvonix.lib.applet.api.tcp

import android.util.Base64
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

internal class TcpSocketApi(
    private val host: Host
) : BaseApi(host.activity) {

    private lateinit var tcpSocketManager: TcpSocketManager

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("TCPSocketModule", "invoke event:$event, param:$param")
        if (::tcpSocketManager.isInitialized.not()) {
            tcpSocketManager = TcpSocketManager(host)
        }

        // A missing socketId becomes an empty string and is still passed on.
        val socketId = param.optString("socketId")
        when (event) {
            "createTCPSocket" -> createSocket(socketId, callback)
            "connectTCPSocket" -> connectSocket(socketId, param, callback)
            "sendTCPMessage" -> sendMessage(socketId, param, callback)
            "closeTCPSocket" -> closeSocket(socketId, param, callback)
        }
    }

    override fun apis(): Array<String> {
        return arrayOf(
            "createTCPSocket",
            "connectTCPSocket",
            "sendTCPMessage",
            "closeTCPSocket"
        )
    }

    /**
     * The manager is closed only if an event was ever invoked and so created it.
     */
    override fun onDestroy() {
        if (::tcpSocketManager.isInitialized) {
            tcpSocketManager.close()
        }
    }

    private fun createSocket(socketId: String, callback: ICallback) {
        val errorCode = tcpSocketManager.createSocket(socketId)
        if (errorCode == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errorCode)
        }
    }

    private fun closeSocket(
        socketId: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val errorCode = tcpSocketManager.closeSocket(socketId)
        if (errorCode == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errorCode)
        }
    }

    private fun connectSocket(
        socketId: String,
        param: JSONObject,
        callback: ICallback
    ) {
        val address = param.optString("address")
        // A missing port is passed on as -1.
        val port = param.optInt("port", -1)
        // timeout is given in seconds: 1.5 becomes 1500 ms, while 0 or a negative value falls back
        // to 2000 ms, the same as the 2.0 default.
        val timeout = param.optDouble("timeout", 2.0)
        val errorCode = tcpSocketManager.connect(
            socketId,
            address,
            port,
            timeout.takeUnless { it <= 0 }?.times(1000)?.toInt() ?: 2000
        )
        if (errorCode == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errorCode)
        }
    }

    private fun sendMessage(
        socketId: String,
        param: JSONObject,
        callback: ICallback
    ) {
        // An absent or JSON-null message returns here without calling the callback.
        if (param.isNull("message")) {
            return
        }
        val messageBase64 = param.optString("message")
        // The message arrives as Base64 text and is decoded to raw bytes before sending.
        val sendData = Base64.decode(messageBase64, Base64.DEFAULT)
        val errorCode = tcpSocketManager.send(socketId, sendData)
        if (errorCode == null) {
            callback.onSuccess(null)
        } else {
            fail(callback, errorCode)
        }
    }

}
