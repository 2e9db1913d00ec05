/*
 * Context helpers for finding the hosting Activity, reading colors, the version code, a permission
 * and a stored privacy flag, and starting activities without letting launch failures escape.
 */
@file:JvmName("ContextKt")

package com.tencent.wemeet.ktextensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.util.AndroidRuntimeException
import androidx.core.content.ContextCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceManager

/**
 * Follows baseContext through nested ContextWrappers until an Activity turns up; a context that is
 * not a wrapper, or a wrapper whose base is itself, ends the walk with null.
 */
fun Context.asActivity(): Activity? {
    var context = this
    while (true) {
        when (context) {
            is Activity -> return context
            is ContextWrapper -> if (context.baseContext != context) {
                context = context.baseContext
                continue
            }
        }
        return null
    }
}

fun Context.getColorCompat(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

val Context.versionCode: Long
    get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))

fun Context.isPermissionGranted(permission: String): Boolean {
    val granted: Int = ContextCompat.checkSelfPermission(this, permission)
    return granted == PackageManager.PERMISSION_GRANTED
}

fun Context.isPrivacyAgreementGranted(): Boolean {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    // Returns false when the key was never stored in the default preferences.
    return sharedPreferences.getBoolean("KEY_PRIVACY_AGREEMENT", false)
}

/**
 * 描述：启动Activity，统一捕获启动失败的异常
 */
fun Context.startActivityWithNotFound(intent: Intent) {
    // A missing target activity or an AndroidRuntimeException is only printed and swallowed, so
    // callers cannot tell whether the launch happened.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: AndroidRuntimeException) {
        e.printStackTrace()
    }
}
