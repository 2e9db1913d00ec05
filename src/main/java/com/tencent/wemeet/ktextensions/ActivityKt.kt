/*
 * Sets the activity window's status bar color, either from a color resource id or from a color
 * string parsed with Color.parseColor.
 */
@file:JvmName("ActivityKt")

package com.tencent.wemeet.ktextensions

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun Activity.setStatusBarColor(@ColorRes color: Int) {
    // Translucent status has to be cleared and system bar background drawing enabled, or the
    // statusBarColor set below has no visible effect.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(this, color)
}

fun Activity.setStatusBarColor(color: String) {
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.parseColor(color)
}
