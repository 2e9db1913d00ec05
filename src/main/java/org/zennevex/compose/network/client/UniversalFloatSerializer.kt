/*
 * Replaces any Float? field with a fixed 0f, while still delegating the wire format to the
 * built-in nullable Float serializer, so each encoded value is fully read or written.
 */
package org.zennevex.compose.network.client

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UniversalFloatSerializer : KSerializer<Float?> {

    private val nullableFloatSerializer = Float.serializer().nullable

    /**
     * Reusing the nullable descriptor keeps the declared shape a nullable float, which matches
     * what is actually read and written.
     */
    override val descriptor: SerialDescriptor = nullableFloatSerializer.descriptor

    // Consumes the encoded value but always yields 0f.
    override fun deserialize(decoder: Decoder): Float {
        nullableFloatSerializer
            .deserialize(decoder)
        return 0f
    }

    // Always writes 0f, whatever value is given.
    override fun serialize(encoder: Encoder, value: Float?) {
        nullableFloatSerializer
            .serialize(encoder, 0f)
    }
}
