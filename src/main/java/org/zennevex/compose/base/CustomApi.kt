/*
 * Runs suspend handlers registered by method name on behalf of an applet. apis() lists the
 * registered names, and invoke() runs the matching handler on the io dispatcher and reports
 * success or failure through the callback. Registering a name again replaces its handler.
 */
package org.zennevex.compose.base

import android.content.Context
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.zennevex.compose.core.uoocDispatchers

class CustomApi(context: Context, val scope: CoroutineScope) : BaseApi(context) {
    // Handlers are registered from a background coroutine while an applet may already list them.
    private val handlers =
        java.util.concurrent.ConcurrentHashMap<String, suspend (Map<String, Any?>?) -> Pair<Boolean, Map<String, Any?>>>()

    /**
     * Copies top-level keys only; nested objects and arrays stay as JSONObject or JSONArray, and
     * JSON null stays as JSONObject.NULL.
     */
    private fun toMap(json: JSONObject): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = json[key]
        }
        return map
    }

    override fun apis(): Array<String> {
        // Returns a snapshot; later registrations do not appear in it.
        return handlers.keys.toTypedArray()
    }

    override fun invoke(method: String?, obj: JSONObject?, callback: ICallback?) {
        val handler = method?.let { handlers[it] }
        handler?.let { block ->
            scope.launch {
                withContext(uoocDispatchers.io) {
                    val parameters = obj?.let { toMap(it) }
                    val pair: Pair<Boolean, Map<String, Any?>> = try {
                        block(parameters)
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling scope cancels the coroutine instead of
                        // reporting a 500 failure.
                        throw e
                    } catch (e: Exception) {
                        // Any other exception is reported like a handler that returned false.
                        false to emptyMap()
                    }
                    val success: Boolean = pair.first
                    val result = pair.second

                    if (success) {
                        // Runs on the io dispatcher's thread; a null callback drops the result.
                        callback?.onSuccess(JSONObject(result))
                    } else {
                        callback?.onFail(JSONObject("""{"code":500,"message":"invoke error"}"""))
                    }
                }
            }
        }
            ?: run {
                // Also reached when method is null.
                callback?.onFail(JSONObject("""{"code":404,"message":"method not found"}"""))
            }
    }

    fun registerAppletHandler(
        method: String,
        handler: suspend (Map<String, Any?>?) -> Pair<Boolean, Map<String, Any?>>
    ) {
        handlers[method] = handler
    }
}
