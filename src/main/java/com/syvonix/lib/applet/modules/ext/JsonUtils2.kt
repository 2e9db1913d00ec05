/*
 * Null-tolerant helpers over org.json and Gson JSON values: emptiness tests, array-to-list and
 * array-to-IntArray conversion, byte clamping, and single-key reads from raw JSON text. The
 * helpers that parse text catch JSONException. They log it through FLog and fall back to a caller
 * default or a fixed value. The functions share no state and can be called in any order.
 */
package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Empty means no keys at all; a key stored with JSONObject.NULL still counts, since length()
 * counts every key.
 */
fun isEmptyJsonObject(json: JSONObject): Boolean {
    return json.length() < 1
}

fun isNullOrEmptyJsonObject(json: JSONObject?): Boolean {
    return json == null || isEmptyJsonObject(json)
}

/**
 * Copies the array into a new ArrayList, casting each entry to T without a check; a null array
 * gives null and an empty one gives an empty list.
 */
fun <T> jsonArrayToList(array: JSONArray?): List<T>? {
    return array?.let {
        ArrayList<T>().also { list ->
            if (it.length() >= 1) {
                for (i in 0 until it.length()) {
                    it.get(i)?.let { value ->
                        list.add(value as T)
                    }
                }
            }
        }
    }
}

/** The array's entries as text; null for no array. */
fun JSONArray?.toStringList(): List<String>? = this?.let { array -> (0 until array.length()).map { array.optString(it) } }

/**
 * Clamps the int into 0..255: 300 gives 255 and -5 gives 0. getInt throws JSONException when the
 * index is out of range or the value can't be read as a number.
 */
fun getByteValue(array: JSONArray, index: Int): Int {
    return Math.min(Math.max(0, array.getInt(index)), 255)
}

/**
 * True only when at least one key is given and every key is present with a non-null value; isNull
 * treats a missing key and JSONObject.NULL alike.
 */
fun hasNonNullKeys(json: JSONObject, vararg keys: String): Boolean {
    if (keys.isEmpty()) return false
    keys.forEach {
        if (json.isNull(it)) {
            return false
        }
    }
    return true
}


/**
 * Null and JsonNull count as empty, as do an array with no elements and an object with no members;
 * a primitive counts as empty only when its JSON text is blank.
 */
fun isEmptyJsonElement(jsonElement: JsonElement?): Boolean {
    if (jsonElement == null || jsonElement is JsonNull) {
        return true
    }
    if (jsonElement is JsonArray) {
        return jsonElement.size() == 0
    }
    if (jsonElement is JsonObject) {
        val entries = jsonElement.entrySet()
        return entries?.size.orZero().toInt() == 0
    }
    if (jsonElement is JsonPrimitive) {
        return jsonElement.toString().isBlank()
    }
    return true
}

/**
 * Parses the text on every call and gives the key's value as text, or defaultValue when the text
 * is null, blank, not a JSON object, or lacks the key; optString turns a number such as 5 into
 * "5".
 */
fun getJsonString(jsonString: String?, key: String?, defaultValue: String?): String? {
    if (!jsonString.isNullOrBlank()) {
        try {
            val json = JSONObject(jsonString)
            return if (json.has(key)) json.optString(key) else defaultValue
        } catch (e: JSONException) {
            FLog.e("Json", "getStringValue exception, ${e.message}")
        }
    }
    return defaultValue
}

/**
 * Same flow as getJsonString; optInt reads a numeric string such as "7" as 7 and gives 0 when the
 * value present can't be read as a number.
 */
fun getJsonInt(jsonString: String?, key: String?, defaultValue: Int): Int {
    if (!jsonString.isNullOrBlank()) {
        try {
            val json = JSONObject(jsonString)
            return if (json.has(key)) json.optInt(key) else defaultValue
        } catch (e: JSONException) {
            FLog.e("Json", "getIntValue exception, ${e.message}")
        }
    }
    return defaultValue
}

/**
 * Gives [0], not an empty array, when the JSON array is empty or any element fails to parse; a
 * failure midway discards the partly filled array, because arr is only assigned after the loop.
 */
fun parseIntArray(jsonString: String?): IntArray {
    var arr = intArrayOf(0)
    try {
        val jsonArr = JSONArray(jsonString)

        val size = jsonArr.length()
        if (size > 0) {
            val intArr = IntArray(size)
            for (i: Int in 0 until size) {
                intArr[i] = jsonArr.getInt(i)
            }
            arr = intArr
        }
    } catch (e: JSONException) {
        FLog.e("Json", "parseToIntArray $jsonString exception", e)
    }

    return arr
}

/** The JSON object this text holds, as a map; empty for null, blank or invalid text. */
fun String?.jsonToMap(): Map<String, Any?> = try {
    // Keys map to their raw opt values, so nested objects and arrays stay org.json types and null
    // members appear as JSONObject.NULL.
    JSONObject(this.orEmpty()).let { json -> json.keys().asSequence().associateWith { json.opt(it) } }
} catch (e: JSONException) {
    emptyMap()
}
