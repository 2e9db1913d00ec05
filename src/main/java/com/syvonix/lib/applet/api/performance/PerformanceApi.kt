/*
 * Bridges applet performance events to the runtime's performanceManager. The synchronous invoke
 * answers only getPerformanceEntries with a JSON string. The callback-based invoke handles adding
 * entries, resizing the buffer, toggling the observer and a manual WebView preload. Each handler
 * reaches the runtime through host.getRuntime() at call time, so the manager holds the performance
 * state and this class keeps none.
 */
package com.syvonix.lib.applet.api.performance

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.jsonArrayToList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.model.Performance
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class PerformanceApi(
    private val host: Host
) : SyncApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(API_ADD_PERFORMANCE,
            API_GET_PERFORMANCE_ENTRIES,
            API_ENABLE_PERFORMANCE_OBSERVER,
            API_SET_PERFORMANCE_BUFFER_SIZE,
            API_PRELOAD_WEBVIEW)
    }

    override fun invoke(event: String, param: JSONObject): String? {
        return when (event) {
            API_GET_PERFORMANCE_ENTRIES -> queryEntries(param)
            else -> null
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback?) {
        when (event) {
            API_ADD_PERFORMANCE -> addPerformance(param, callback)
            API_SET_PERFORMANCE_BUFFER_SIZE -> setPerformanceBufferSize(param, callback)
            API_ENABLE_PERFORMANCE_OBSERVER -> enablePerformanceObserver(param, callback)
            API_PRELOAD_WEBVIEW -> preloadWebview(callback)
        }
    }

    private fun queryEntries(param: JSONObject): String {
        val name = param.optString("name")
        val entryType = param.optString("entryType")
        // Inner entries are dropped; an empty or missing name or entryType means no filter on that
        // field. For example, entryType "navigation" with no name keeps every non-inner navigation
        // entry.
        val list = host.getRuntime().performanceManager.getPerformanceList().mapNotNull {
            if (!it.isInnerEntry() &&
                (name.isEmpty() || it.name == name) &&
                (entryType.isEmpty() || it.entryType == entryType)
            ) {
                it
            } else {
                null
            }
        }
        // The list is wrapped by hand as {"data":[...]}; if Gson throws, an empty data array is
        // returned instead of an error.
        return try {
            "{\"data\":${getGSon().toJson(list)}}"
        } catch (e: Exception) {
            e.printStackTrace()
            "{\"data\":[]}"
        }
    }

    private fun preloadWebview(callback: ICallback?) {
        host.getRuntime().webViewManager.preload(host.finAppInfo, "manual")
        callback?.onSuccess(null)
    }

    private fun addPerformance(param: JSONObject, callback: ICallback?) {
        // A missing or non-array "performances" field fails with no message and adds nothing.
        val performances = param.optJSONArray("performances") ?: run {
            callback?.onFail()
            return
        }
        try {
            // The TypeToken subclass carries the List<Performance> type past erasure, so Gson
            // builds Performance objects.
            val list = getGSon().fromJson<List<Performance>>(performances.toString(), PerformanceListToken().type)
            // Entries are added one by one, so if a later one throws, those already added stay in
            // the manager.
            list.forEach {
                host.getRuntime().performanceManager.addPerformance(it)
            }
            callback?.onSuccess(null)
        } catch (e: Exception) {
            FLog.e("PerformanceModule", null, e)
            callback?.fail(e.localizedMessage ?: "")
        }
    }

    private fun setPerformanceBufferSize(param: JSONObject, callback: ICallback?) {
        // A missing or non-numeric size falls back to 30.
        val size = param.optInt("size", 30)
        host.getRuntime().performanceManager.setPerformanceBufferSize(size)
        callback?.onSuccess(null)
    }

    private fun enablePerformanceObserver(param: JSONObject, callback: ICallback?) {
        val enable = param.optBoolean("enable")
        val entryTypes = param.optJSONArray("entryTypes")
        // A null conversion result, as when entryTypes is absent, becomes an empty list; a missing
        // enable flag reads as false.
        val entryTypeList = jsonArrayToList<String>(entryTypes) ?: emptyList()
        host.getRuntime().performanceManager.enablePerformanceObserver(enable, entryTypeList)
        callback?.onSuccess(null)
    }

    class PerformanceListToken : TypeToken<List<Performance>>()

    companion object {
        private const val API_ADD_PERFORMANCE = "addPerformance"
        private const val API_GET_PERFORMANCE_ENTRIES = "getPerformanceEntries"
        private const val API_ENABLE_PERFORMANCE_OBSERVER = "enablePerformanceObserver"
        private const val API_SET_PERFORMANCE_BUFFER_SIZE = "setPerformanceBufferSize"
        private const val API_PRELOAD_WEBVIEW = "preloadWebview"
    }
}
