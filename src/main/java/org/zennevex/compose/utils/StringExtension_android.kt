/*
 * Repairs text that isNameCorrupted flags by reading its bytes in several charsets as UTF-8 and
 * keeping the first result that passes the check. It also wraps URL encoding and decoding, fixed
 * to UTF-8.
 */
package org.zennevex.compose.utils

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * Any exception during conversion falls back to the input, so the caller always gets a string
 * back.
 */
fun reencodeToUtf8(s: String, charset: Charset): String = try {
    val bytes = s.toByteArray(charset)
    val utf8String = String(bytes, Charsets.UTF_8)
    if (!isNameCorrupted(utf8String)) {
        utf8String
    } else {
        s
    }
} catch (_: Exception) {
    s
}

fun String.fixCorruptedString(): String {
    if (!isNameCorrupted(this)) {
        return this
    }

    // 尝试不同的字符集转换
    val encodings = listOf(
        Charsets.UTF_8,
        Charsets.ISO_8859_1,
        Charsets.US_ASCII,
        Charset.forName("Windows-1252"),
    )

    // 尝试从不同编码重新编码到UTF-8
    for (encoding in encodings) {
        val fixedString = reencodeToUtf8(this, encoding)
        if (!isNameCorrupted(fixedString)) {
            return fixedString
        }
    }

    // 如果所有尝试都失败，返回原字符串
    return this
}

fun String.urlDecode() = URLDecoder.decode(this, "UTF-8")
fun String.urlEncode() = URLEncoder.encode(this, "UTF-8")
