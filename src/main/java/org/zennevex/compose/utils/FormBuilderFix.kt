/*
 * Collects multipart form parts in call order so that the vararg formDataFix can turn them into
 * PartData. Every append overload wraps its key, value and headers in a FormPart and adds it to
 * one private list. build hands that list back to formDataFix(block).
 */
package org.zennevex.compose.utils

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.Headers
import io.ktor.utils.io.InternalAPI
import kotlinx.io.Source

//转发表单异常修复
class FormBuilderFix {
    /**
     * Every call adds a new entry, so a key appended twice yields two parts, in call order.
     */
    private val parts = mutableListOf<FormPart<*>>()

    /**
     * The block is stored, not called here; when size is set, formDataFix later turns it into the
     * part's Content-Length.
     */
    fun appendInput(
        key: String,
        headers: Headers = Headers.Empty,
        size: Long? = null,
        block: () -> Source
    ) = append(FormPart(key, InputProvider(size, block), headers))

    /**
     * Returns the builder's own list, so later appends also appear in the returned list.
     */
    @PublishedApi
    internal fun build(): List<FormPart<*>> = parts

    fun append(key: String, value: String, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun append(key: String, value: Number, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun append(key: String, value: Boolean, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun append(key: String, value: ByteArray, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun append(key: String, value: InputProvider, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun append(key: String, value: Source, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun append(key: String, values: Iterable<String>, headers: Headers = Headers.Empty) {
        // The check runs even for an empty iterable. For example, "tags[]" with ["a", "b"] adds
        // two parts, both keyed "tags[]".
        require(key.endsWith("[]")) { "Array parameter must be suffixed with square brackets ie `$key[]`" }
        for (value in values) {
            append(FormPart(key, value, headers))
        }
    }

    /**
     * Delegates to the Iterable overload, so the same "[]" rule applies.
     */
    fun append(key: String, values: Array<String>, headers: Headers = Headers.Empty) =
        append(key, values.asIterable(), headers)

    fun append(key: String, value: ChannelProvider, headers: Headers = Headers.Empty) =
        append(FormPart(key, value, headers))

    fun <T : Any> append(part: FormPart<T>) {
        parts += part
    }

    @InternalAPI
    fun <T : Any> append(key: String, value: T, headers: Headers = Headers.Empty) {
        parts += FormPart(key, value, headers)
    }
}
