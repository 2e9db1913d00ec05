/*
 * Handles restartMiniProgram by splitting the given path into a page name and a query, and asking
 * the host to restart with them.
 */
package com.syvonix.lib.applet.api.restart

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.getPageName
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class RestartApi(
    private val host: Host
) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(API_RESTART_MINIPROGRAM)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "event: $event   param: $param ")
        when (event) {
            API_RESTART_MINIPROGRAM -> {
                val path = param.optString("path")
                if (path.isEmpty()) {
                    callback.onFail(apiFail(event, "fail invalid path"))
                    return
                }
                val pagePath = getPageName(path)
                // Everything after the first "?" becomes the query, e.g. "pages/home?id=3&x=1"
                // gives "id=3&x=1". With no "?" the query is null, and a trailing "?" gives an
                // empty string.
                val query = if (path.contains("?")) path.substring(path.indexOf("?") + 1) else null
                host.restart(null, pagePath, query)
                // Success is reported with a null payload once host.restart returns.
                callback.onSuccess(null)
            }
        }
    }

    companion object {
        private const val API_RESTART_MINIPROGRAM = "restartMiniProgram"

        private const val TAG = "RestartAppModule"
    }

}
