/*
 * Small helpers: an unchecked cast, a main-thread test, and a membership test that is false for a
 * null target.
 */
package com.syvonix.lib.applet.modules.ext

import android.os.Looper

fun <T> cast(value: Any?): T {
    return value as T
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper().thread == Thread.currentThread()
}


fun <T> containsValue(target: T?, vararg array: T): Boolean {
    target ?: return false
    for (item in array) {
        if (item == target) {
            return true
        }
    }
    return false
}
