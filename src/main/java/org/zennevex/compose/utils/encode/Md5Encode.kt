/*
 * Hex-encodes MD5 digests of strings.
 */
package org.zennevex.compose.utils.encode

import io.ktor.utils.io.core.toByteArray

/**
 * Masking to 0..255 makes negative bytes print as two digits, e.g. -1 → "ff".
 */
fun byteToHex(b: Byte): CharSequence {
    return (b.toInt() and 0xff).toString(16).padStart(2, '0')
}

fun String.md5(): String {
    val bytes = this.toByteArray().md5()
    return bytes.joinToString("") { byteToHex(it) }
}
