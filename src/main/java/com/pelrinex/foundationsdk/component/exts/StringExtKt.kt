/*
 * String helpers: URL-safe, unwrapped Base64 encoding and decoding in UTF-8, string resource
 * lookup, and setting URL query parameters.
 */
@file:JvmName("StringExtKt")

package com.pelrinex.foundationsdk.component.exts

import android.util.Base64
import androidx.annotation.StringRes
import com.pelrinex.foundationsdk.utils.PLVAppUtils
import java.nio.charset.Charset
import okhttp3.HttpUrl.Companion.toHttpUrl

fun String.decodeBase64(flags: Int = Base64.NO_WRAP or Base64.URL_SAFE): String {
    // Empty input is returned unchanged; malformed Base64 makes Base64.decode throw
    // IllegalArgumentException.
    if (this.isEmpty()) return this
    return String(Base64.decode(toByteArray(), flags), Charset.forName("UTF-8"))
}

fun String.encodeToBase64(flags: Int = Base64.NO_WRAP or Base64.URL_SAFE): String {
    if (this.isEmpty()) return this
    return Base64.encodeToString(this.toByteArray(), flags)
}

fun getString(@StringRes id: Int) =
    PLVAppUtils.getString(id) ?: throw NullPointerException()

fun String.setQueryParameter(vararg kvPairs: Pair<String, String>): String {
    val httpUrl = toHttpUrl().newBuilder()
    kvPairs.forEach { (k, v) ->
        if (k.isNotBlank() && v.isNotBlank())
            httpUrl.setQueryParameter(k, v)
    }
    return httpUrl.build().toString()
}
