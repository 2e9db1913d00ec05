package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.thirdparty.http.Response2
import com.syvonix.lib.applet.thirdparty.http.WebSocket2
import com.syvonix.lib.applet.thirdparty.http.WebSocketListener2
import com.syvonix.lib.applet.thirdparty.io.ByteString2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.devtools.remotedebug.model.DebugMessage
import com.syvonix.lib.applet.devtools.remotedebug.model.MessageSource
import org.json.JSONObject
import java.io.EOFException

/**
 * sourceType "runtime" marks this socket as the runtime channel. Any other value makes it the DOM
 * channel for pageId.
 */
internal class PageSocketListener(
    private val socketName: String,
    private val sourceType: String,
    private val pageId: String
) : WebSocketListener2() {

    override fun onOpen(webSocket: WebSocket2, response: Response2) {
        FLog.i("RemoteDebugManager", "$socketName onOpen")
        with(instance) {
            if (sourceType == "runtime") {
                setRuntimeReady(true)
                callFlushPendingMessages(RemoteDebugManager.ChannelType.RUNTIME)
            } else {
                // The page id is set before pending DOM messages are flushed and the document
                // update is announced.
                setCurrentPageId(pageId)
                callFlushPendingMessages(RemoteDebugManager.ChannelType.DOM)
                callNotifyDomDocumentUpdated()
            }
        }
    }

    override fun onClosing(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "$socketName onClosing code:$code, reason:$reason")
    }

    override fun onMessage(webSocket: WebSocket2, text: String) {
        FLog.i("RemoteDebugManager", "$socketName onMessage:$text")
        // A frame that is not a JSON object throws here. When "method" is missing, optString
        // returns "", so the message is still forwarded.
        val json = JSONObject(text)
        val method = json.optString("method")
        // Network messages are not forwarded from page sockets
        if (method?.startsWith("Network.") != true) {
            val message = DebugMessage(MessageSource(sourceType, json))
            instance.run {
                val msg = getObjectMapperOf(this).convert(message, JSONObject::class.java).toString()
                FLog.i("RemoteDebugManager", "sent to server:$msg \n${getServerSocketOf(this)?.send(msg)}")
            }
        }
    }

    override fun onMessageBytes(webSocket: WebSocket2, bytes: ByteString2) {
        FLog.i("RemoteDebugManager", "$socketName onMessage bytes:$bytes")
    }

    override fun onClosed(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "$socketName onClosed code:$code, reason:$reason")
    }

    override fun onFailure(webSocket: WebSocket2, t: Throwable, response: Response2?) {
        // An EOFException is logged at info level, not as an error. In neither case is an action
        // posted.
        if (t is EOFException) {
            FLog.i("RemoteDebugManager", "$socketName onFailure(EOF close)")
            return
        }
        FLog.e("RemoteDebugManager", "$socketName onFailure error:$t, response:$response")
    }
}
