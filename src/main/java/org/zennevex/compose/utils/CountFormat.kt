package org.zennevex.compose.utils

/**
 * A head count as shown beside a course: below 10000 as it is ("9527"), from 10000 in 万 with one
 * decimal ("1.2万"), from 100000000 in 亿 ("3.4亿"); a trailing ".0" is dropped ("2万"). A text
 * that is not a whole number is returned unchanged.
 */
fun toFormatCountString(count: String): String {
    val value = count.trim().toLongOrNull() ?: return count
    return when {
        value >= 100_000_000L -> oneDecimal(value / 100_000_000.0) + "亿"
        value >= 10_000L -> oneDecimal(value / 10_000.0) + "万"
        else -> value.toString()
    }
}

@JvmName("formatCountOf")
fun String.toFormatCountString(): String = toFormatCountString(this)

fun Int.toFormatCountString(): String = toFormatCountString(toString())

private fun oneDecimal(number: Double): String {
    // Rounded down, so 19999 shows as 1.9万 rather than 2万 before it is reached.
    val tenths = (number * 10).toLong()
    val whole = tenths / 10
    val fraction = tenths % 10
    return if (fraction == 0L) whole.toString() else "$whole.$fraction"
}

/** [format] (a java.util.Formatter pattern such as "%.2f") applied to [args]. */
fun formatImpl(format: String, vararg args: Any?): String = String.format(java.util.Locale.ROOT, format, *args)
