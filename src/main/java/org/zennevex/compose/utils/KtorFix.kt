/*
 * Converts FormParts into Ktor PartData and rewrites each caller-supplied header so that key=value
 * parameters are quoted. formDataFix(block) fills a FormBuilderFix and passes its parts to the
 * vararg version. For each part, that version adds a default Content-Disposition if none was
 * given, appends the normalized caller headers, and then picks the PartData kind and
 * Content-Length from the value's type.
 */
package org.zennevex.compose.utils

import io.ktor.client.request.forms.ChannelProvider
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.InputProvider
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.http.escapeIfNeeded
import io.ktor.util.StringValues
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.remaining
import kotlinx.io.Source

//转发表单异常修复
fun formDataFix(block: FormBuilderFix.() -> Unit): List<PartData> =
    formDataFix(*FormBuilderFix().apply(block).build().toTypedArray())

//转发表单异常修复
//将 key=value 形式的参数值统一用双引号包裹
fun String.normalizeHeaderParam(): CharSequence {
    var name: CharSequence = this
    // For example, " filename=a.txt" becomes "filename=\"a.txt\"". Text without "=" such as
    // "form-data" is returned unchanged, and so is "a=b=c", because it splits into three pieces.
    val nameArr = this.trim().split("=")
    if (nameArr.size == 2) {
        val headerKey = nameArr.first()
        val headerValue = nameArr[1].let {
            if (it.startsWith("\"") && it.endsWith("\"")) {
                it.trim()
            } else {
                "\"${it.trim()}\""
            }
        }
        name = "${headerKey.trim()}=${headerValue}"
    }
    return name
}

//转发表单异常修复
@OptIn(InternalAPI::class)
fun formDataFix(vararg values: FormPart<*>): List<PartData> {
    val result = ArrayList<PartData>()

    for ((key, value, headers) in values) {
        val builder = HeadersBuilder()

        // The default is added only when the caller gave no Content-Disposition; a caller's own
        // value goes through the normalization below instead.
        if (HttpHeaders.ContentDisposition !in headers) {
            builder.append(HttpHeaders.ContentDisposition, "form-data; name=\"${key.escapeIfNeeded()}\"")
        }

        //按`;`拆分header value，规范化每个参数后重新拼接
        val originHeaders = headers.entries()
            .map {
                // For example, "form-data; name=file; filename=a b.txt" becomes "form-data;
                // name=\"file\"; filename=\"a b.txt\"". Each piece split on ";" is normalized
                // separately, and the pieces are joined again with "; ".
                it.key to it.value.mapNotNull { it.split(";")
                    .takeIf { it.isNotEmpty() }
                    ?.joinToString(separator = "; ") { s -> s.normalizeHeaderParam() }
                }.toList()
            }.toList()
        // Names are matched case-insensitively, so caller headers that differ only in case go
        // under one name.
        builder.appendAll(StringValues.build(caseInsensitiveName = true) {
            originHeaders.forEach { (key, values) ->
                appendAll(key, values)
            }
        })


        val item = when (value) {
            is String -> PartData.FormItem(value, { }, builder.build())
            is Number -> PartData.FormItem(value.toString(), {}, builder.build())
            is Boolean -> PartData.FormItem(value.toString(), {}, builder.build())
            is ByteArray -> {
                // Each call of the provider makes a new packet over the same array, so the body
                // can be read more than once.
                builder.append(HttpHeaders.ContentLength, value.size.toString())
                PartData.BinaryItem({ ByteReadPacket(value) }, {}, builder.build())
            }
            is Source -> {
                // The length is the remaining byte count at build time. peek reads without
                // consuming the source, and the dispose callback closes it.
                builder.append(HttpHeaders.ContentLength, value.remaining.toString())
                PartData.BinaryItem({ value.peek() }, { value.close() }, builder.build())
            }
            is InputProvider -> {

                value.size?.let {
                    // Content-Length is set only when the provider knows its size.
                    builder.append(HttpHeaders.ContentLength, it.toString())
                }

                PartData.BinaryItem(value.block, { }, builder.build())
            }
            is ChannelProvider -> {
                value.size?.let {
                    builder.append(HttpHeaders.ContentLength, it.toString())
                }

                PartData.BinaryChannelItem(value.block, builder.build())
            }

            else -> error("Unknown form content type: $value")
        }

        result.add(item)
    }

    return result
}
