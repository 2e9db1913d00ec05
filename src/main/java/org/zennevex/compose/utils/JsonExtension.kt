/*
 * Extension functions that turn plain Kotlin values, arrays, lists and maps into kotlinx
 * JsonElements. They call each other recursively, so nested collections become nested JsonArray or
 * JsonObject values.
 */
package org.zennevex.compose.utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * <p>Comments: 转换数组为Json Array</p>
 */
fun Array<*>.toJsonArray(): JsonArray = JsonArray(this.map { item -> item.toJsonElement() })

/**
 * <p>Comments: 将任何类型转换为JsonElement</p>
 */
fun Any?.toJsonElement(): JsonElement {
    // Branch order matters: a JsonObject is a Map and a JsonArray is a List, so both are rebuilt
    // element by element before the JsonElement branch is reached. Null and unlisted types such as
    // Char become JsonNull.
    return when (this) {
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        is String -> JsonPrimitive(this)
        is Array<*> -> this.toJsonArray()
        is List<*> -> this.toJsonArray()
        is Map<*, *> -> this.toJsonObject()
        is JsonElement -> this
        else -> JsonNull
    }
}

/**
 * <p>Comments: 转换Map为Json Object</p>
 */
fun Map<*, *>.toJsonObject(): JsonObject {
    val map = mutableMapOf<String, JsonElement>()
    for (entry in this) {
        // A non-String key is converted with toString, so a null key becomes "null". If two keys
        // end up with the same text, the later entry overwrites the earlier one.
        if (entry.key is String) {
            map[(entry.key as String)] = entry.value.toJsonElement()
        } else {
            map[(entry.key.toString())] = entry.value.toJsonElement()
        }
    }
    return JsonObject(map)
}

/**
 * <p>Comments: 转换List为Json Array</p>
 */
fun List<*>.toJsonArray(): JsonArray = JsonArray(this.map { item -> item.toJsonElement() })
