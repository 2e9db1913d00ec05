package com.syvonix.lib.applet.ipc

import com.syvonix.lib.applet.main.FinAppHomeActivity

/** Reaches a running applet from the runtime's side: events go to that applet's service layer. */
object AppletLauncher {

    /**
     * Sends [event] with [params] (JSON) to the service layer of the running applet [client], on its
     * UI thread; [callback] hears success once sent, or a failure when no such applet is open.
     */
    @JvmStatic
    fun invokeCallback(client: RunningAppletInfo, event: String, params: String, viewId: Int, callback: ICommunicate) {
        val host = FinAppHomeActivity.runningApplets().lastOrNull { it.host?.appId == client.appId }?.host
        if (host == null) {
            callback.onFailure(-1, "applet ${client.appId} is not running")
            return
        }
        host.activity.runOnUiThread {
            host.sendToServiceJSBridge(event, params, viewId)
            callback.onSuccess(null)
        }
    }
}
