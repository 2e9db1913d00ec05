/*
 * Listens on one debug-server WebSocket; channelId appears only in its logs. Open, closing, closed
 * and failure events become actions run through the main-thread handler. Text frames go straight
 * to RemoteDebugManager.handleMessage without being posted. Binary frames are only logged.
 */
package com.syvonix.lib.applet.remotedebug

import okhttp3.Response as Response2
import okhttp3.WebSocket as WebSocket2
import okhttp3.WebSocketListener as WebSocketListener2
import okio.ByteString as ByteString2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.MainThreadHandler

internal class ServerSocketListener(
    private val channelId: String
) : WebSocketListener2() {

    override fun onOpen(webSocket: WebSocket2, response: Response2) {
        FLog.i("RemoteDebugManager", "serverSocket:$channelId onOpen")
        MainThreadHandler.runOnMainThread(ServerOpenAction(webSocket))
    }

    override fun onClosing(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "serverSocket:$channelId onClosing code:$code, reason:$reason")
        // A close code of 4000 returns early, so neither closeServerSocket nor showDisconnected
        // runs; onClosed has the same guard.
        if (code == 4000) {
            return
        }
        MainThreadHandler.runOnMainThread(ServerClosingAction)
    }

    override fun onMessage(webSocket: WebSocket2, text: String) {
        FLog.i("RemoteDebugManager", "serverSocket onMessage:$text")
        RemoteDebugManager.handleMessage(text)
    }

    override fun onMessage(webSocket: WebSocket2, bytes: ByteString2) {
        FLog.i("RemoteDebugManager", "serverSocket onMessage bytes:$bytes")
    }

    override fun onClosed(webSocket: WebSocket2, code: Int, reason: String) {
        FLog.i("RemoteDebugManager", "serverSocket:$channelId onClosed code:$code, reason:$reason")
        if (code == 4000) {
            return
        }
        MainThreadHandler.runOnMainThread(ServerClosedAction)
    }

    override fun onFailure(webSocket: WebSocket2, t: Throwable, response: Response2?) {
        FLog.e("RemoteDebugManager", "serverSocket:$channelId onFailure error:$t, response:$response")
        // The action receives this webSocket so it can tell a failing candidate apart from the
        // active server socket.
        MainThreadHandler.runOnMainThread(ServerFailureAction(webSocket))
    }
}
