package com.syvonix.lib.applet.debugger

import android.content.Context
import android.net.LocalSocket
import android.net.LocalSocketAddress
import com.syvonix.lib.applet.debugger.util.ChannelNames
import com.syvonix.lib.applet.utils.MainThreadHandler

/**
 * Waits (on a daemon thread, up to a minute) until the process's local inspector socket
 * ("_ide_remote") accepts a connection, then calls [onReady] once on the main thread.
 */
object WebViewDebugHelper {
    fun init(context: Context, onReady: () -> Unit) {
        val name = ChannelNames.getSocketName("_ide_remote")
        Thread({
            repeat(120) {
                val ok = try {
                    LocalSocket().use { it.connect(LocalSocketAddress(name)) }
                    true
                } catch (e: Exception) {
                    false
                }
                if (ok) {
                    MainThreadHandler.getMainHandler().post(onReady)
                    return@Thread
                }
                Thread.sleep(500)
            }
        }, "WebViewDebugHelper").apply { isDaemon = true }.start()
    }
}
