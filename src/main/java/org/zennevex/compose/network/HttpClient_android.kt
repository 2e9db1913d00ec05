package org.zennevex.compose.network

import kotlin.text.Regex

fun unicodeToUtf8(unicodeStr: String): String {
    // Exactly four hex digits must follow.
    val pattern = Regex("\\\\u([0-9A-Fa-f]{4})")
    return pattern.replace(unicodeStr) { result ->
        // 将 4 位 16 进制数字转为字符
        val codePoint = result.groupValues[1].toInt(16)

        String(Character.toChars(codePoint))
    }
}
