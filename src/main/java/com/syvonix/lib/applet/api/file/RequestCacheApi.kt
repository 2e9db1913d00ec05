/*
 * Routes request-cache events from applet code to a RequestCacheHandler. Adds and deletes use the
 * callback form of invoke. getRequestCache is served only by the synchronous form, which returns a
 * JSON string. apis lists the five accepted event names.
 */
package com.syvonix.lib.applet.api.file

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog

import org.json.JSONObject

/**
 * @function RequestCacheModule
 */
class RequestCacheApi(host: Host) : SyncApi(host.activity) {
    /**
     * Built lazily on the first event that reaches it.
     */
    private val requestCacheHandler by lazy { RequestCacheHandler(host) }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke: $event ; param: $param")
        // Unknown events fail through the callback, including getRequestCache when it is sent to
        // this callback form.
        when (event) {
            "addRequestCache" -> requestCacheHandler.addRequestCache(event, param, callback)
            "deleteRequestCache" -> requestCacheHandler.deleteRequestCache(param, callback)
            "deleteRequestCaches" -> requestCacheHandler.deleteRequestCaches(param, callback)
            "clearRequestCaches" -> requestCacheHandler.clearRequestCaches(callback)
            else -> callback.onFail()
        }
    }

    override fun invoke(event: String, param: JSONObject): String {
        // Any event other than getRequestCache returns an empty string.
        when (event) {
            "getRequestCache" -> {
                FLog.d(TAG, "invoke(sync): $event ; param: $param")
                try {
                    return requestCacheHandler.getRequestCache(event, param)
                } catch (e: Exception) {
                    FLog.e(TAG, "invoke: ", e)
                }
                // Reached only when the handler throws; the error is logged and an apiFail result
                // for the event is returned instead.
                return apiFail(event, "").toString()
            }
            else -> return ""
        }
    }

    override fun apis(): Array<out String> {
        return arrayOf(
            "addRequestCache",
            "getRequestCache",
            "deleteRequestCache",
            "deleteRequestCaches",
            "clearRequestCaches"
        )
    }

    companion object {
        private const val TAG = "RequestCacheModule"
    }

}
