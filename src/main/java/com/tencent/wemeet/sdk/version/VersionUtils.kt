/*
 * Reads an app's version code as a Long through PackageInfoCompat, exposed to Java as
 * VersionUtils.
 */
@file:JvmName("VersionUtils")

package com.tencent.wemeet.sdk.version

import android.content.pm.PackageInfo

import androidx.core.content.pm.PackageInfoCompat

fun getVersionCode(packageInfo: PackageInfo): Long {
    return PackageInfoCompat.getLongVersionCode(packageInfo)
}
