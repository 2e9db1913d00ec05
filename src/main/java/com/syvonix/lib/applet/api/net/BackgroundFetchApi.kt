/*
 * Routes three background-fetch events from the applet bridge to a BackgroundFetchHandler and
 * answers any other event name with a bare failure. The handler is built on the first matching
 * call and then reused for the life of this API object. invoke and apis list the same three names,
 * so a new event has to be added to both.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

class BackgroundFetchApi(host: Host) : BaseApi(host.activity) {
    companion object {
        private const val TAG = "BackgroundFetchModule"
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke: $event ; param: $param")
        when (event) {
            "setBackgroundFetchToken" -> {
                getBackgroundFetchHandler().setToken(event, param, callback)
            }
            "getBackgroundFetchToken" -> {
                getBackgroundFetchHandler().getToken(event, param, callback)
            }
            "getBackgroundFetchData" -> {
                getBackgroundFetchHandler().getData(event, param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }

    /**
     * Built lazily, so a host whose applet never calls these events creates no handler. Every
     * later call gets the same instance.
     */
    private val handlerLazy = lazy {
        BackgroundFetchHandler(
            application = host.activity.application,
            host = host
        )
    }

    private fun getBackgroundFetchHandler() = handlerLazy.value

    override fun apis(): Array<String> {
        return arrayOf(
            "setBackgroundFetchToken",
            "getBackgroundFetchToken",
            "getBackgroundFetchData"
        )
    }
}
