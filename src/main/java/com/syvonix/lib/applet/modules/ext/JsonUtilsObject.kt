package com.syvonix.lib.applet.modules.ext

import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON helpers for callers that name them through JsonUtils2 (the top-level ones are in
 * JsonUtils2.kt).
 */
object JsonUtils2 {

    /** The int at index; a missing or non-numeric entry gives 0. */
    @JvmStatic
    fun getInt(array: JSONArray, index: Int): Int = array.optInt(index)

    /** True for no object or an object with no keys. */
    @JvmStatic
    fun isEmpty(json: JSONObject?): Boolean = json == null || json.length() < 1

    @JvmStatic
    fun parseIntArray(jsonString: String?): IntArray = com.syvonix.lib.applet.modules.ext.parseIntArray(jsonString)

    @JvmStatic
    fun <T> jsonArrayToList(array: JSONArray?): List<T>? = com.syvonix.lib.applet.modules.ext.jsonArrayToList(array)

    @JvmStatic
    fun isNullOrEmptyJsonObject(json: JSONObject?): Boolean = com.syvonix.lib.applet.modules.ext.isNullOrEmptyJsonObject(json)
}
