package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.utils.optStringIgnoreCase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object RequestModuleHelper {
    /** The body of a "request" call: none for GET/HEAD, else its "data" in the header's content-type. */
    fun assembleBody(param: JSONObject, dataType: String): RequestBody? {
        val method = param.optString("method", "GET")
        if (method.equals("GET", true) || method.equals("HEAD", true)) return null
        val type = (param.optJSONObject("header")?.optStringIgnoreCase("content-type", "")?.takeIf { it.isNotEmpty() }
            ?: if (dataType == "form") "application/x-www-form-urlencoded" else "application/json").toMediaTypeOrNull()
        return param.optString("data").toByteArray(type?.charset() ?: Charsets.UTF_8).toRequestBody(type)
    }
}

/** Plugins that change a request before it goes; none is installed, so the builder goes as it is. */
object NetworkEnhancePlugin {
    fun handleHttpsForRequestBuilder(host: Host, builder: Request.Builder): Request.Builder = builder
}

object NetRequestHelper {
    private val METHODS = listOf("GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "CONNECT")

    /** The url's query parameters ("k=v") and the url without its query. */
    fun getRequestYqs(url: String): Pair<List<String>, String> =
        Pair(url.substringAfter('?', "").split('&').filter { it.isNotEmpty() }, url.substringBefore('?'))

    /** The url with its query shown. */
    fun parseUrlWithYqs(url: String): String = url

    fun getRequestCode(method: String): Int = METHODS.indexOf(method.uppercase())
}
