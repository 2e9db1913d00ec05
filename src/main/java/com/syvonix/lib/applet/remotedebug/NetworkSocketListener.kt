/*
 * Relays the network WebSocket's traffic to the debug server socket. On open it marks the network
 * channel ready and flushes the messages queued for that channel. Each text frame is parsed as
 * JSON and wrapped as a DevTools request targeted at "network". The request is then converted to a
 * JSONObject with the manager's object mapper and sent on serverSocket. Closing, closed, binary
 * and failure events are only logged.
 */
package com.syvonix.lib.applet.remotedebug

import okhttp3.Response as Response2
import okhttp3.WebSocket as WebSocket2
import okhttp3.WebSocketListener as WebSocketListener2
import okio.ByteString as ByteString2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.debugger.remote.message.DevToolsRequest
import com.syvonix.lib.applet.debugger.remote.message.DevToolsTarget
import org.json.JSONObject

internal class NetworkSocketListener : WebSocketListener2() {

    override fun onOpen(webSocket: WebSocket2, response: Response2) {
        FLog.i("RemoteDebugManager", "networkSocket onOpen")
        with(RemoteDebugManager) {
            networkReady = true
            flushPendingMessages(RemoteDebugManager.ChannelType.NETWORK)
        }
    }

    override fun onClosing(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "networkSocket onClosing code:$code, reason:$reason")
    }

    override fun onMessage(webSocket: WebSocket2, text: String) {
        FLog.i("RemoteDebugManager", "networkSocket onMessage:$text")
        // JSONObject throws JSONException for text that is not a JSON object, and the exception
        // propagates out of this callback.
        val message = DevToolsRequest(DevToolsTarget("network", JSONObject(text)))
        RemoteDebugManager.run {
            val msg = objectMapper.convertValue(message, JSONObject::class.java).toString()
            // If serverSocket is null nothing is sent and the log shows null; otherwise the log
            // shows the boolean that send returned.
            FLog.i("RemoteDebugManager", "sent to server:$msg \n${serverSocket?.send(msg)}")
        }
    }

    override fun onMessage(webSocket: WebSocket2, bytes: ByteString2) {
        FLog.i("RemoteDebugManager", "networkSocket onMessage bytes:$bytes")
    }

    override fun onClosed(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "networkSocket onClosed code:$code, reason:$reason")
    }

    override fun onFailure(webSocket: WebSocket2, t: Throwable, response: Response2?) {
        FLog.e("RemoteDebugManager", "networkSocket onFailure error:$t, response:$response")
    }
}
