package org.zennevex.compose.utils

/**
 * A byte count as people read it, in steps of 1024 with up to two decimals: 512 gives "512B",
 * 1536 gives "1.5KB", 3145728 gives "3MB".
 */
fun Long.formatToVisualSize(): String {
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var value = coerceAtLeast(0L).toDouble()
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    val rounded = value.round(2)
    val text = if (rounded % 1.0 == 0.0) rounded.toLong().toString() else rounded.toString()
    return text + units[unit]
}

fun Int.formatToVisualSize(): String = toLong().formatToVisualSize()
