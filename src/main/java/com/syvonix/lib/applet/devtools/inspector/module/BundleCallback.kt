package com.syvonix.lib.applet.devtools.inspector.module

import android.os.Handler
import com.syvonix.lib.applet.devtools.protocol.MoreOptItemListener
import okhttp3.WebSocket

/** A debug domain handler: DebugManager binds it to the debug socket and to the page (with the page's thread). */
interface BundleCallback {
    fun bindSender(sender: WebSocket)

    fun bindHandler(handler: Handler, listener: MoreOptItemListener)
}
