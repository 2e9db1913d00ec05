package com.syvonix.lib.applet.utils

import org.json.JSONObject

object RequestHeaderUtil {

    /** The headers an API call's "header" object names, each value as text; none for no object. */
    @JvmStatic
    fun toHeaders(json: JSONObject?): Map<String, String> = json?.let { JsonUtils.toMap(it) } ?: emptyMap()
}
