/*
 * Answers the synchronous getGlobalVariables call with a JSON string built from the host's start
 * parameters and app config; any other event yields null.
 */
package com.syvonix.lib.applet.api.globals

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.service.WindowScriptInjector
import org.json.JSONObject

class GlobalVariablesApi(
    private val host: Host
) : SyncApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(API_GET_GLOBAL_VARIABLES)
    }

    override fun invoke(event: String?, param: JSONObject?): String? {
        return when (event) {
            // The event has just matched a non-null constant, so the !! cannot throw here.
            API_GET_GLOBAL_VARIABLES -> buildGlobalVariables(event!!)
            else -> null
        }
    }

    private fun buildGlobalVariables(event: String): String {
        val app = host.finAppInfo
        // The launch options go under "_launchOption", with "dataType" set to "String" in the same
        // success object.
        return getSuccessRes(event)
            .put("_launchOption", WindowScriptInjector.buildLaunchOptions(app.startParams, host.appConfig))
            .put("dataType", "String")
            .toString()
    }

    companion object {
        private const val API_GET_GLOBAL_VARIABLES = "getGlobalVariables"
    }

}
