/*
 * Reads a JSON value of any shape into a String, so a flag sent as text, boolean or number still
 * decodes, and writes it back as a JSON string.
 */
package org.zennevex.compose.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

internal object JoinCourseDialogFlagSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JoinCourseDialogFlag", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        // Outside JSON, only a plain string is accepted.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeString()
        val element = jsonDecoder.decodeJsonElement()
        // Arrays and objects come back as their JSON text, so [1,2] becomes "[1,2]".
        val primitive = element as? JsonPrimitive ?: return element.toString()
        return when {
            // An explicit null gives an empty string, not the field default "false".
            primitive is JsonNull -> ""
            // Quoted values are kept verbatim, so "yes" stays "yes".
            primitive.isString -> primitive.content
            // Unquoted true or 7 become "true" and "7", and other numbers such as 1.5 keep their
            // literal text.
            primitive.booleanOrNull != null -> primitive.booleanOrNull.toString()
            primitive.longOrNull != null -> primitive.longOrNull.toString()
            else -> primitive.content
        }
    }

    /**
     * Encoding always writes a string, so an unquoted boolean read in is written back quoted.
     */
    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
