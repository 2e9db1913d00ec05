/*
 * Exposes the app-private shared preferences file named device_info as a Context property.
 */
@file:JvmName("PreferencesKt")

package com.tencent.wemeet.ktextensions

import android.content.Context
import android.content.SharedPreferences

val Context.deviceInfoCache: SharedPreferences
    get() = getSharedPreferences("device_info", Context.MODE_PRIVATE)
