package com.syvonix.lib.applet.model

import org.json.JSONObject

/**
 * One call of an applet to the runtime: the API's name, its parameters as JSON text, and the id the
 * answer goes back under (null for a synchronous call).
 */
data class Event @JvmOverloads constructor(
    val name: String?,
    val params: String?,
    val callbackId: String? = null
) {
    /** The parameters as an object; text that is not a JSON object gives an empty one. */
    fun paramsJson(): JSONObject =
        if (params.isNullOrEmpty()) JSONObject() else runCatching { JSONObject(params) }.getOrElse { JSONObject() }
}
