/*
 * Splits a byte array into fixed-size chunks, joins two arrays, and merges chunks back in order.
 */
package com.syvonix.lib.applet.modules.ext

import kotlin.math.ceil

fun split(data: ByteArray, size: Int): Array<ByteArray?> {
    val length = data.size
    // For example, length 10 and size 4 give ceil(2.5) = 3 parts of 4, 4 and 2 bytes, with the
    // last end clamped to length.
    val hadPartCount = ceil((length.toDouble() / size)).toInt()
    var result: Array<ByteArray?> = arrayOf()

    for (i in 0 until hadPartCount) {
        var end = i * size + size
        if (end > length) {
            end = length
        }
        result = result.plus(data.copyOfRange(i * size, end))
    }
    return result
}

fun concat(a: ByteArray, b: ByteArray): ByteArray {
    val la = a.size
    val lb = b.size
    val result = ByteArray(la + lb)
    System.arraycopy(a, 0, result, 0, la)
    System.arraycopy(b, 0, result, la, lb)
    return result
}

/**
 * Empty input gives null, and a single part is returned as is. Null parts after the first are
 * skipped, and a null first part keeps the result null.
 */
fun merge(data: Array<ByteArray?>): ByteArray? {
    val partCount = data.size
    if (partCount == 0) {
        return null
    } else if (partCount == 1) {
        return data[0]
    }

    var content: ByteArray? = data[0]
    for (i in 1 until partCount) {
        val part = data[i]
        if (part != null) {
            content = if (content != null) {
                concat(content, part)
            } else {
                null
            }
        }
    }
    return content
}
