package com.syvonix.lib.applet.utils

import org.json.JSONObject

object JsonUtils {

    /** The object's entries with each value as text (nested objects and arrays as JSON). */
    fun toMap(json: JSONObject): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            map[key] = json.opt(key)?.toString().orEmpty()
        }
        return map
    }
}
