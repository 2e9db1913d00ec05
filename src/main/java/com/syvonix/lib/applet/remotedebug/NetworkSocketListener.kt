package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.thirdparty.http.Response2
import com.syvonix.lib.applet.thirdparty.http.WebSocket2
import com.syvonix.lib.applet.thirdparty.http.WebSocketListener2
import com.syvonix.lib.applet.thirdparty.io.ByteString2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.devtools.remotedebug.model.DebugMessage
import com.syvonix.lib.applet.devtools.remotedebug.model.MessageSource
import org.json.JSONObject

/**
 * Relays each text frame from the network channel socket to the server socket as a debug message
 * with source "network".
 */
internal class NetworkSocketListener : WebSocketListener2() {

    override fun onOpen(webSocket: WebSocket2, response: Response2) {
        FLog.i("RemoteDebugManager", "networkSocket onOpen")
        with(instance) {
            // The ready flag is set before messages pending for the network channel are flushed,
            // the same order PageSocketListener uses for the runtime channel.
            setNetworkReady(true)
            callFlushPendingMessages(RemoteDebugManager.ChannelType.NETWORK)
        }
    }

    override fun onClosing(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "networkSocket onClosing code:$code, reason:$reason")
    }

    override fun onMessage(webSocket: WebSocket2, text: String) {
        FLog.i("RemoteDebugManager", "networkSocket onMessage:$text")
        // JSONObject(text) throws JSONException when a frame is not a JSON object, and nothing
        // here catches it.
        val message = DebugMessage(MessageSource("network", JSONObject(text)))
        instance.run {
            val msg = getObjectMapperOf(instance).convert(message, JSONObject::class.java).toString()
            // With no server socket the safe call yields null, so the message is dropped and the
            // log shows "null".
            FLog.i("RemoteDebugManager", "sent to server:$msg \n${getServerSocketOf(this)?.send(msg)}")
        }
    }

    override fun onMessageBytes(webSocket: WebSocket2, bytes: ByteString2) {
        FLog.i("RemoteDebugManager", "networkSocket onMessage bytes:$bytes")
    }

    override fun onClosed(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "networkSocket onClosed code:$code, reason:$reason")
    }

    override fun onFailure(webSocket: WebSocket2, t: Throwable, response: Response2?) {
        FLog.e("RemoteDebugManager", "networkSocket onFailure error:$t, response:$response")
    }
}
