/*
 * Loads a class by name and casts it, unchecked, to an Activity class, returning null when the
 * class cannot be found.
 */
@file:JvmName("ClassKt")

package com.tencent.wemeet.ktextensions

import android.app.Activity

@Suppress("UNCHECKED_CAST")
fun classForNameOrNull(className: String): Class<out Activity>? {
    try {
        return Class.forName(className) as Class<out Activity>?
    } catch (e: ClassNotFoundException) {
        e.stackTraceToString()
    }
    return null
}
