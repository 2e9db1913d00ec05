package org.zennevex.compose.utils

private val chineseDigits = charArrayOf('零', '一', '二', '三', '四', '五', '六', '七', '八', '九')
private val chineseUnits = arrayOf("", "十", "百", "千")

/**
 * The number in Chinese numerals, as said aloud: 3 gives "三", 10 gives "十", 12 gives "十二",
 * 105 gives "一百零五". Numbers from 10000 up, and negative ones, are left in digits.
 */
fun Int.toChineseCapital(): String {
    if (this < 0 || this >= 10000) return toString()
    if (this == 0) return chineseDigits[0].toString()
    val digits = toString().map { it - '0' }
    val builder = StringBuilder()
    var pendingZero = false
    digits.forEachIndexed { index, digit ->
        val unit = digits.size - 1 - index
        if (digit == 0) {
            pendingZero = builder.isNotEmpty()
        } else {
            if (pendingZero) builder.append(chineseDigits[0])
            pendingZero = false
            // "十二" rather than "一十二" when the ten comes first.
            if (!(digit == 1 && unit == 1 && builder.isEmpty())) builder.append(chineseDigits[digit])
            builder.append(chineseUnits[unit])
        }
    }
    return builder.toString()
}
