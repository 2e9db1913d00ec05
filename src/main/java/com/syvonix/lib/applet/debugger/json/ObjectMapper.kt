package com.syvonix.lib.applet.debugger.json

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer
import org.json.JSONObject

/** Converts a message object to JSON (its fields, nulls left out; JSONObject fields as they are). */
class ObjectMapper {
    private val gson = GsonBuilder().registerTypeHierarchyAdapter(
        JSONObject::class.java,
        JsonSerializer<JSONObject> { src, _, _ -> JsonParser.parseString(src.toString()) }
    ).create()

    fun <T> convertValue(value: Any, type: Class<T>): T {
        val json = gson.toJson(value)
        return type.cast(if (type == String::class.java) json else JSONObject(json))!!
    }
}
