/*
 * Logs a warning with the event, params and view id when a service bridge message cannot be sent.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.modules.log.FLog

private class BridgeNotReadyLogger(private val event: String, private val params: String, private val viewId: Int?) : Function0<Unit> {
    override fun invoke() {
        FLog.w("FinAppletLoader", "sendToServiceJSBridge not initialized event:$event params:$params viewId:$viewId")
    }
}
