/*
 * Decodes a JSON boolean that may arrive as a real boolean, a number or a string. Nonzero integers
 * and "1", "true" or "yes" (ignoring case and surrounding spaces) become true, and anything else
 * becomes false. Encoding always writes a plain boolean.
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

internal object CourseInfoFlexibleBooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CourseInfoFlexibleBoolean", PrimitiveKind.BOOLEAN)

    override fun deserialize(decoder: Decoder): Boolean {
        // Non-JSON formats skip the lenient rules and use their own boolean decoding.
        val jsonDecoder = decoder as? JsonDecoder ?: return decoder.decodeBoolean()
        // Objects and arrays fail this cast, so they yield false instead of throwing.
        val element = jsonDecoder.decodeJsonElement() as? JsonPrimitive ?: return false
        // JsonNull is itself a JsonPrimitive, so it passes the cast above and needs this check.
        if (element is JsonNull) {
            return false
        }
        element.booleanOrNull?.let { return it }
        // For example, 2 or -1 give true and 0 gives false.
        element.longOrNull?.let { return it != 0L }
        // A decimal such as 1.0 fails both parses and reaches here as "1.0", so it gives false.
        val normalized = element.content.trim().lowercase()
        return normalized == "1" || normalized == "true" || normalized == "yes"
    }

    override fun serialize(encoder: Encoder, value: Boolean) {
        encoder.encodeBoolean(value)
    }
}
