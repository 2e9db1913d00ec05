/*
 * Handles initVConsole by showing the applet's debug console when VConsoleManager reports it
 * available for this context and host, then replying success with no data. If it is not available,
 * it replies onFail with no message.
 */
package com.syvonix.lib.applet.api.vconsole

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getVConsoleManager
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import org.json.JSONObject

internal class VConsoleApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "initVConsole"
        )
    }

    /**
     * Only initVConsole is handled, and any other event gets no reply.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "initVConsole" -> {
                if (VConsoleManager.isConsoleAvailable(context, host)) {
                    host.getVConsoleManager().showConsole()
                    callback.onSuccess(null)
                } else {
                    callback.onFail()
                }
            }
        }
    }
}
