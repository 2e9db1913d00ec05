/*
 * Decodes the envelope field by field against a three-element class descriptor, and encodes it
 * back the same way. On JSON input, data and msg are first read as raw JSON elements, so an
 * explicit null and a non-string msg can be handled; other formats use the plain typed element
 * calls. Fields missing from the input keep their starting values: null data, code 0 and an empty
 * msg.
 */
package org.zennevex.compose.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Reads and writes the envelope `{"code": .., "msg": .., "data": ..}` as an [ApiResponse]. The
 * success code is not part of the envelope; the caller stamps it after decoding. A `msg` that is
 * not a string is kept as its JSON text.
 */
class ApiResponseSerializer<T>(private val dataSerializer: KSerializer<T>) : KSerializer<ApiResponse<T>> {

    /**
     * The order of the elements fixes the indices that deserialize switches on: 0 data, 1 code, 2
     * msg. All three are optional, so any of them may be absent.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ApiResponse") {
        element("data", dataSerializer.descriptor.nullable, isOptional = true)
        element("code", Int.serializer().descriptor, isOptional = true)
        element("msg", String.serializer().descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): ApiResponse<T> = decoder.decodeStructure(descriptor) {
        var data: T? = null
        var code = 0
        var msg = ""
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> data = if (this is JsonDecoder) {
                    val element = decodeJsonElement()
                    // Checking for JsonNull first means an explicit null data is never handed to
                    // dataSerializer.
                    if (element is JsonNull) null else json.decodeFromJsonElement(dataSerializer, element)
                } else decodeSerializableElement(descriptor, 0, dataSerializer)
                1 -> code = decodeIntElement(descriptor, 1)
                2 -> msg = if (this is JsonDecoder) {
                    val element = decodeJsonElement()
                    (element as? JsonPrimitive)?.contentOrNull ?: element.toString()
                } else decodeStringElement(descriptor, 2)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        ApiResponse(200, data, code, msg)
    }

    override fun serialize(encoder: Encoder, value: ApiResponse<T>) = encoder.encodeStructure(descriptor) {
        @Suppress("UNCHECKED_CAST")
        if (value.data != null) encodeSerializableElement(descriptor, 0, dataSerializer, value.data as T)
        encodeIntElement(descriptor, 1, value.code)
        encodeStringElement(descriptor, 2, value.msg)
    }
}
