/*
 * Converts between kotlinx JSON trees and plain Kotlin values in both directions. Decoding reads
 * the whole current value as one JsonElement and unwraps it recursively through toValue; encoding
 * rebuilds an element through toElement and writes it out. Both directions cast the decoder or
 * encoder to its JSON type, so this serializer works only with the Json format.
 */
package org.zennevex.compose.network.helper

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Reads an untyped value (a response typed Map<String, Any>) as plain Kotlin values: objects
 * become maps, arrays lists, numbers Long or Double, true/false Boolean, other text String.
 */
object AnyJsonSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * A top-level JSON null becomes "" because the result must be a non-null Any, while nulls
     * nested in objects or arrays stay null.
     */
    override fun deserialize(decoder: Decoder): Any =
        toValue((decoder as JsonDecoder).decodeJsonElement()) ?: ""

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(toElement(value))
    }

    private fun toValue(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> element.mapValues { toValue(it.value) }
        is JsonArray -> element.map { toValue(it) }
        is JsonPrimitive -> when {
            // Strings are checked first, so a quoted "true" or "12" stays text; unquoted 12 gives
            // Long 12, and 1.5 fails the Long parse and gives Double 1.5.
            element.isString -> element.content
            else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
    }

    /**
     * Map keys are turned into text with toString, so a key 1 is written as "1"; any other value
     * type is written as its toString text.
     */
    private fun toElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
        is List<*> -> JsonArray(value.map { toElement(it) })
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> JsonPrimitive(value.toString())
    }
}
