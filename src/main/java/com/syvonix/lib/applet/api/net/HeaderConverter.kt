/*
 * Converts HTTP headers between a map of names to value lists and JSON. buildHeaders turns each
 * header's values into one JSON entry and also gathers every Set-Cookie value into its own array.
 * toHeaderMap builds the map form from an s instance.
 */
package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.f.c.s

import org.json.JSONArray
import org.json.JSONObject

object HeaderConverter {

    fun buildHeaders(headerMap: Map<String, List<String>>): HeaderResult {
        // An empty map returns at once with an empty cookie array and an empty header object.
        if (headerMap.isEmpty()) {
            return HeaderResult(JSONArray(), JSONObject())
        }
        val headerObj = JSONObject()
        val cookieArr = JSONArray()
        val keys = headerMap.keys
        for (key in keys) {
            val value = headerMap.getValue(key)
            // Values are joined per header; Set-Cookie values are also collected one by one.
            headerObj.put(key, value.joinToString { item ->
                if (key.equals("Set-Cookie", true)) {
                    // The name match ignores case, so set-cookie counts too; for values [a=1, b=2]
                    // the header becomes "a=1, b=2" and the cookie array holds both items.
                    cookieArr.put(item)
                }
                item
            })
        }
        // The cookie array is passed first and the header object second.
        return HeaderResult(cookieArr, headerObj)
    }

    fun toHeaderMap(headers: s): Map<String, List<String>> {
        val headerMap = mutableMapOf<String, List<String>>()
        headers.b().forEach { name ->
            headerMap[name] = headers.b(name)
        }
        return headerMap
    }

}
