/*
 * Turns nullable strings into non-null values in both directions by wrapping the built-in nullable
 * String serializer.
 */
package org.zennevex.compose.network.client

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UniversalStringSerializer : KSerializer<String?> {

    private val nullableStringSerializer = String.serializer().nullable

    override val descriptor: SerialDescriptor = nullableStringSerializer.descriptor

    /**
     * Null and empty input both decode to "", and any other string passes through unchanged: null
     * → "", "" → "", "abc" → "abc".
     */
    override fun deserialize(decoder: Decoder): String {
        return nullableStringSerializer
            ?.deserialize(decoder)
            ?.let { it.ifEmpty { null } ?: "" }
            ?: ""
    }

    override fun serialize(encoder: Encoder, value: String?) {
        // On write, null and "" are both sent as "", so a null is never encoded.
        nullableStringSerializer
            ?.serialize(encoder, value?.let { it.ifEmpty { null } } ?: "")
    }
}
