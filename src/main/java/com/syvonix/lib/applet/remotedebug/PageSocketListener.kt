/*
 * Bridges one page-level DevTools WebSocket to the debug server socket. On open, the sourceType
 * sets the role: "runtime" marks the runtime channel ready and flushes its queue. Any other value
 * records pageId as currentPageId, flushes the DOM queue and then notifies that the DOM document
 * was updated. Incoming text frames are wrapped as DevTools requests tagged with sourceType,
 * converted with the manager's object mapper and sent on serverSocket.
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
import java.io.EOFException

/**
 * socketName serves only as the prefix of this listener's log lines.
 */
internal class PageSocketListener(
    private val socketName: String,
    private val sourceType: String,
    private val pageId: String
) : WebSocketListener2() {

    override fun onOpen(webSocket: WebSocket2, response: Response2) {
        FLog.i("RemoteDebugManager", "$socketName onOpen")
        with(RemoteDebugManager) {
            if (sourceType == "runtime") {
                runtimeReady = true
                flushPendingMessages(RemoteDebugManager.ChannelType.RUNTIME)
            } else {
                currentPageId = pageId
                flushPendingMessages(RemoteDebugManager.ChannelType.DOM)
                notifyDomDocumentUpdated()
            }
        }
    }

    override fun onClosing(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "$socketName onClosing code:$code, reason:$reason")
    }

    override fun onMessage(webSocket: WebSocket2, text: String) {
        FLog.i("RemoteDebugManager", "$socketName onMessage:$text")
        val json = JSONObject(text)
        // optString returns an empty string when "method" is missing, so frames without a method
        // are still forwarded.
        val method = json.optString("method")
        // Network messages are not forwarded from page sockets
        if (method?.startsWith("Network.") != true) {
            val message = DevToolsRequest(DevToolsTarget(sourceType, json))
            RemoteDebugManager.run {
                val msg = objectMapper.convertValue(message, JSONObject::class.java).toString()
                FLog.i("RemoteDebugManager", "sent to server:$msg \n${serverSocket?.send(msg)}")
            }
        }
    }

    override fun onMessage(webSocket: WebSocket2, bytes: ByteString2) {
        FLog.i("RemoteDebugManager", "$socketName onMessage bytes:$bytes")
    }

    override fun onClosed(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "$socketName onClosed code:$code, reason:$reason")
    }

    override fun onFailure(webSocket: WebSocket2, t: Throwable, response: Response2?) {
        // An EOFException is logged at info level and returns early; every other failure is logged
        // as an error, and this listener does not reconnect.
        if (t is EOFException) {
            FLog.i("RemoteDebugManager", "$socketName onFailure(EOF close)")
            return
        }
        FLog.e("RemoteDebugManager", "$socketName onFailure error:$t, response:$response")
    }
}
