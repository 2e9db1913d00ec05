package com.tencent.wemeet.tmsdk.util

import android.os.Bundle
import android.os.Parcelable
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import java.io.Serializable

// 工具类，修复bundle打印不完整问题

/**
 * fix bundle.toString incomplete when it contains nested bundles
 */
fun toDebugString(bundle: Bundle): String {
    // Reading every nested value first makes Bundle.toString print their contents instead of a
    // placeholder for still-parcelled data.
    unparcelNested(bundle)
    return bundle.toString()
}

fun <T> putAny(bundle: Bundle, key: String, value: T) {
    // Order matters: String is Serializable, so it must be tested before the Serializable branch;
    // unmatched types are logged and the key is left unset.
    when (value) {
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        is String -> bundle.putString(key, value)
        is Serializable -> bundle.putSerializable(key, value)
        is Parcelable -> bundle.putParcelable(key, value)
        is IntArray -> bundle.putIntArray(key, value)
        else -> {
            SDKLogUtils.error { "not support this type for value:$value" }
        }
    }
}

// Reading every value forces nested bundles to be unparcelled.
fun unparcelNested(bundle: Bundle) {
    // Recursion depth follows bundle nesting.
    for (key in bundle.keySet()) {
        val value = bundle.get(key)
        if (value is Bundle) {
            unparcelNested(value)
        }
    }
}

/**
 * The helpers above under the name the IPC code calls them by.
 */
object BundleFormatter {
    fun <T> putAny(bundle: Bundle, key: String, value: T) =
        com.tencent.wemeet.tmsdk.util.putAny(bundle, key, value)

    fun toDebugString(bundle: Bundle): String = com.tencent.wemeet.tmsdk.util.toDebugString(bundle)
}

@JvmName("putAnyInto")
fun <T> Bundle.putAny(key: String, value: T) = putAny(this, key, value)
