package com.syvonix.lib.applet.interfaces.inner

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

typealias ApiHandler = com.syvonix.lib.applet.interfaces.handler.ApiHandler

/** APIs that live with the applet's activity: its handlers by API name, told of the activity's lifecycle. */
interface ApiModule {
    val supportedActions: Map<String, ApiHandler>
        get() = emptyMap()

    /** The handlers by API name; by default [supportedActions]. */
    fun getHandlers(): Map<String, ApiHandler> = supportedActions

    fun onCreate() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {}
}

/**
 * An API answered at once: [measureTextLineHeight] gives the answer as JSON text (null: none at once).
 * Called with a callback, the answer goes to it, a success when its errMsg ends in ":ok".
 */
abstract class SyncApi2 : ApiHandler() {
    open fun measureTextLineHeight(name: String, param: JSONObject): String? = null

    open fun invoke(name: String, param: JSONObject, callback: ICallback) {
        val answer = measureTextLineHeight(name, param)?.let { runCatching { JSONObject(it) }.getOrNull() }
        when {
            answer == null -> callback.onFail()
            answer.optString("errMsg").endsWith(":ok") -> callback.onSuccess(answer)
            else -> callback.onFail(answer)
        }
    }

    override fun invoke(service: String, params: String, callback: ICallback) =
        invoke(service, JSONObject(params.ifBlank { "{}" }), callback)
}
