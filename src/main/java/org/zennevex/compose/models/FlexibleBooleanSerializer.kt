/*
 * Decodes a JSON field into a Boolean while tolerating numbers and loose text, and always writes a
 * plain boolean back.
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

internal object FlexibleBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FlexibleBoolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        // Non-JSON formats fall back to the decoder's own strict boolean reading.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeBoolean()
        // Arrays and objects decode as false instead of failing.
        val primitive = jsonDecoder.decodeJsonElement() as? JsonPrimitive ?: return false

        // Checks run in order: true/false, then whole numbers, then text trimmed and lowercased,
        // so " Yes " gives true while "on" or 1.5 give false.
        return when {
            primitive is JsonNull -> false
            primitive.booleanOrNull != null -> primitive.booleanOrNull == true
            // Any nonzero integer is true, so 2 and -1 give true and 0 gives false.
            primitive.longOrNull != null -> primitive.longOrNull != 0L
            else -> when (primitive.content.trim().lowercase()) {
                "1", "true", "yes" -> true
                else -> false
            }
        }
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }
}
