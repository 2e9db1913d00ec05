package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Lets the window draw its own status bar background, clear. */
fun prepareStatusBar(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity.window.statusBarColor = Color.TRANSPARENT
}

/** Lays the content out under the status bar. */
@Suppress("DEPRECATION")
fun applyStatusBar(activity: Activity) {
    val decor = activity.window.decorView
    decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
}

/** A root task's back press finishes with its exit transition. */
fun handleBackPressed(activity: Activity) {
    if (activity.isTaskRoot) activity.finishAfterTransition()
}

fun orEmptyText(text: String?): String = text ?: ""
