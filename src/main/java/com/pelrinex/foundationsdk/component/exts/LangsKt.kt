/*
 * Checks, ignoring case, whether a string is a true-like word such as "yes" or "1"; null gives
 * false.
 */
@file:JvmName("LangsKt")

package com.pelrinex.foundationsdk.component.exts

fun String?.isLiteralTrue(): Boolean {
    if (this == null) return false
    return this.lowercase() in arrayOf("true", "1", "yes", "y", "on")
}
