/*
 * Answers getFinstoreConfig by parsing the host's store-config JSON string and handing the
 * resulting object to the callback.
 */
package com.syvonix.lib.applet.api.finstoreconfig

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host

import org.json.JSONObject

class FinstoreConfigApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<out String> {
        return arrayOf(
            "getFinstoreConfig"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Other events are ignored and the callback is never called.
        when (event) {
            "getFinstoreConfig" -> {
                readFinstoreConfig(callback)
            }
            else -> {
            }
        }
    }

    private fun readFinstoreConfig(callback: ICallback): Unit {
        try {
            val data = host.getFinStoreConfigJson();
            // An empty string fails; text that is not a JSON object makes the JSONObject
            // constructor throw and fails through the catch.
            if (data.isNotEmpty()) {
                callback.onSuccess(JSONObject(data))
            } else {
                callback.onFail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

}
