/*
 * Receives the socket from DebugManager.setSender, and the Handler and page from DebugManager's
 * binding step, through the BundleCallback methods.
 */
package com.syvonix.lib.applet.devtools.protocol

import android.os.Handler
import com.syvonix.lib.applet.devtools.inspector.module.BundleCallback
import com.syvonix.lib.applet.debugger.json.ObjectMapper as DebugSession
import okhttp3.WebSocket as SocketConnection

class DebugSessionListener: BundleCallback {
    private val sessionCodec = DebugSession()

    override fun bindSender(sender: SocketConnection) {

    }

    override fun bindHandler(handler: Handler, listener: MoreOptItemListener) {

    }

}
