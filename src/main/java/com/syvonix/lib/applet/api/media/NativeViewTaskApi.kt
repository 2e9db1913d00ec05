/*
 * Forwards each invokeNativeViewTask call to the current page's core, passing the parameters as a
 * JSON string along with the callback.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.media.video.callback.invokeNativeViewTask
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class NativeViewTaskApi(val host: Host) : BaseApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf(
            "invokeNativeViewTask"
        )
    }

    override fun invoke(event: String?, param: JSONObject, callback: ICallback?) {
        // If there is no current page or no pageCore, nothing is forwarded and the callback is
        // never called.
        host.getCurrentPage()?.pageCore?.invokeNativeViewTask(param.toString(), callback)
    }
}
