package org.zennevex.compose.utils

/**
 * 使文本可放进 JSON 字符串字面量：未转义的引号与反斜杠、换行等控制字符都转义
 * A quote already written as \" is kept as it is, so markup built with escaped quotes passes
 * through unchanged.
 */
fun safeString(text: String): String {
    val out = StringBuilder(text.length + 16)
    var i = 0
    while (i < text.length) {
        val c = text[i]
        when {
            c == '\\' && i + 1 < text.length && text[i + 1] == '"' -> {
                out.append("\\\"")
                i++
            }
            c == '\\' -> out.append("\\\\")
            c == '"' -> out.append("\\\"")
            c == '\n' -> out.append("\\n")
            c == '\r' -> out.append("\\r")
            c == '\t' -> out.append("\\t")
            c < ' ' -> out.append("\\u").append(c.code.toString(16).padStart(4, '0'))
            else -> out.append(c)
        }
        i++
    }
    return out.toString()
}
