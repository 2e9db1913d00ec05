/*
 * Compares the device's API level with a given level, with a shortcut for Android R.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.os.Build

val isAtLeastAndroidR: Boolean
    get() = isAtLeastSdk(Build.VERSION_CODES.R)

@SuppressLint("AnnotateVersionCheck")
fun isAtLeastSdk(sdkVersion: Int): Boolean {
    return Build.VERSION.SDK_INT >= sdkVersion
}
