/*
 * Captures an event id, an app id and a license callback, then sends that request through
 * whichever IpcService it is later invoked with.
 */
package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.ipc.IpcService
import com.syvonix.lib.applet.ipc.LicenseCallback

private class IpcRequestInvoker(
    private val eventId: String,
    private val appId: String,
    private val callback: LicenseCallback
) : (IpcService) -> Unit {
    override fun invoke(service: IpcService) {
        service.sendRequest(eventId, appId, callback)
    }
}
