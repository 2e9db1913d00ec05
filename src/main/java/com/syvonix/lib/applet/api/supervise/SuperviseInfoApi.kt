/*
 * Exposes a single applet API event, getSuperviseInfo, which returns supervise information as
 * JSON. invoke routes the event name listed by apis() to fetchSuperviseInfo. That method first
 * checks the host config flag and reports the API as disabled if it is set. Otherwise it reads the
 * data through SuperviseInfoProvider, serialises it with Gson and parses the result into a
 * JSONObject for the callback.
 */
package com.syvonix.lib.applet.api.supervise

import android.annotation.SuppressLint
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.disabled
import com.syvonix.lib.applet.internal.supervise.SuperviseInfoProvider
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class SuperviseInfoApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_GET_SUPERVISE_INFO = "getSuperviseInfo"
    }

    @SuppressLint("StaticFieldLeak")
    private fun fetchSuperviseInfo(callback: ICallback) {
        if (host.finAppConfig.isDisableGetSuperviseInfo) {
            disabled(callback, API_GET_SUPERVISE_INFO)
            return
        }

        val superviseInfo = SuperviseInfoProvider(context).fetch()

        FLog.d("SuperviseModule", "getSuperviseInfo:$superviseInfo")

        // Gson writes the provider's result as a JSON string, and JSONObject parses it back, so
        // the callback receives the object's serialised fields.
        callback.onSuccess(JSONObject(gSon.toJson(superviseInfo)))
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_GET_SUPERVISE_INFO
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Any event other than getSuperviseInfo falls through this when, and its callback is never
        // called.
        when (event) {
            API_GET_SUPERVISE_INFO -> {
                fetchSuperviseInfo(callback)
            }
        }
    }
}
