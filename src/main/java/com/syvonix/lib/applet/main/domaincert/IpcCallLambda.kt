/*
 * Wraps an applet id change as a function over IpcService. Invoking it asks the service to replace
 * oldAppId with newAppId, prints and swallows any exception, and always returns null.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.ipc.IpcService

internal class IpcCallLambda(
    private val oldAppId: String,
    private val newAppId: String
) : Function1<IpcService, Nothing?> {

    override fun invoke(service: IpcService): Nothing? {
        try {
            service.updateAppletId(oldAppId, newAppId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
