/*
 * Substitutes a given value for empty strings, and parses color strings, with or without a leading
 * #, returning -1 when parsing fails.
 */
@file:JvmName("StringKt")

package com.tencent.wemeet.ktextensions

import android.graphics.Color

fun String.ifEmpty(defValue: String): String {
    return if (isEmpty()) defValue else this
}

fun String.toColorOrDefault(): Int {
    return try {
        // FF0000 is parsed as #FF0000, giving 0xFFFF0000. red becomes #red, fails to parse and
        // gives -1, which is also the value of opaque white.
        if (startsWith("#")) Color.parseColor(this) else this.toColorOrDefaultEx()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        -1
    } catch (e: StringIndexOutOfBoundsException) {
        e.printStackTrace()
        -1
    }
}

fun String.toColorOrDefaultEx(): Int {
    return try {
        Color.parseColor("#$this")
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        -1
    }
}
