/*
 * Exception whose toString prints the cause's message plus at most five stack lines mentioning
 * androidx.compose, dropping all other frames; the wrapper's own message is never printed.
 */
package org.zennevex.compose.utils

class CleanedException(message: String, cause: Throwable): Exception(message, cause) {

    override fun toString(): String {
        return buildString {
            // 手动处理 cause
            val cleanedStack = (cause?.stackTraceToString() ?: "")
                .lineSequence()
                .filter { it.contains("androidx.compose") }
                .take(5) // 只保留5层
                .joinToString("\n")

            if (cleanedStack.isNotEmpty()) {
                append("CleanedException: ${cause?.message ?: "Unknown error"}\n")
                append(cleanedStack)
            } else {
                append("CleanedException: ${cause?.message ?: "Unknown error"}")
            }
        }
    }
}
