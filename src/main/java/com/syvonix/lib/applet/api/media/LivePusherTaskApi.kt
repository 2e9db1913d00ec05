/*
 * Exposes the single API "invokeLivePusherTask". It serializes the whole parameter object to a
 * JSON string and hands it, with the callback, to the current page's core.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.media.video.callback.invokeLivePusherTask
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class LivePusherTaskApi(private val host: Host) : BaseApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf("invokeLivePusherTask")
    }

    /**
     * The event name is not checked. If the host has no current page or that page has no pageCore,
     * nothing is forwarded and the callback is never called.
     */
    override fun invoke(event: String?, param: JSONObject, callback: ICallback?) {
        host.getCurrentPage()?.pageCore?.invokeLivePusherTask(param.toString(), callback)
    }
}
