package org.zennevex.compose.utils

/**
 * Whether a name (of a file, say) looks garbled: it holds the replacement character or control
 * characters, or UTF-8 bytes that were read in a single-byte charset, which show up as a Latin-1
 * letter from Â to ï followed by a character from U+0080 to U+00BF, or by the symbol that
 * windows-1252 gives such a byte ("æ–‡" for "文").
 */
fun isNameCorrupted(name: String): Boolean {
    if (name.any { it == '\uFFFD' || (it.isISOControl() && it != '\t') }) return true
    for (i in 0 until name.length - 1) {
        if (name[i] in '\u00C2'..'\u00EF' &&
            (name[i + 1] in '\u0080'..'\u00BF' || name[i + 1] in CP1252_HIGH_SYMBOLS)
        ) return true
    }
    return false
}

/** Characters that windows-1252 gives the bytes 0x80 to 0x9F. */
private const val CP1252_HIGH_SYMBOLS =
    "\u20AC\u201A\u0192\u201E\u2026\u2020\u2021\u02C6\u2030\u0160\u2039\u0152\u017D" +
        "\u2018\u2019\u201C\u201D\u2022\u2013\u2014\u02DC\u2122\u0161\u203A\u0153\u017E\u0178"

/**
 * Compares dotted versions part by part as numbers ("3.0.0.208" against "3.0.0.31": 208 > 31);
 * missing parts count as 0 and non-numeric parts are compared by their leading digits.
 * True when this version is the same as or later than [other].
 */
fun String.compareBeforeIsEqualOrLargeThanAfterVersion(other: String): Boolean {
    val before = split('.').map { part -> part.takeWhile { it.isDigit() }.toLongOrNull() ?: 0L }
    val after = other.split('.').map { part -> part.takeWhile { it.isDigit() }.toLongOrNull() ?: 0L }
    for (i in 0 until maxOf(before.size, after.size)) {
        val a = before.getOrElse(i) { 0L }
        val b = after.getOrElse(i) { 0L }
        if (a != b) return a > b
    }
    return true
}
