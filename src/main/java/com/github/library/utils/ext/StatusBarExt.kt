package com.github.library.utils.ext

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/** Height of the status bar in pixels (0 when the system gives none). */
fun statusBarHeight(view: View): Int {
    val res = view.resources
    val id = res.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) res.getDimensionPixelSize(id) else 0
}

/** Draws the page under a transparent status bar with dark icons (for light pages). */
fun Activity.applyStatusBarBlack() {
    transparentStatusBar(this, true)
}

/** Draws the page under a transparent status bar with light icons (for dark pages). */
fun Activity.applyStatusBarWhite() {
    transparentStatusBar(this, false)
}

@JvmName("applyStatusBarBlackTo")
fun applyStatusBarBlack(activity: Activity) = activity.applyStatusBarBlack()

@JvmName("applyStatusBarWhiteTo")
fun applyStatusBarWhite(activity: Activity) = activity.applyStatusBarWhite()

/** Hides the status bar: the page takes the whole screen. */
fun applyFullScreen(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/** Hides the status bar when [full] (the page takes the whole screen), shows it again when not. */
fun Activity.applyFullScreen(full: Boolean) {
    if (full) applyFullScreen(this) else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

@Suppress("DEPRECATION")
private fun transparentStatusBar(activity: Activity, darkIcons: Boolean) {
    val window = activity.window
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    window.decorView.systemUiVisibility = flags
}

/** Moves the view down by the status bar height (top margin), once. */
fun applyStatusMargin(view: View) {
    if (view.getTag(view.id.hashCode() + 1) == true) return
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin += statusBarHeight(view)
    view.layoutParams = params
    // A view without an id has no key to keep the mark under (setTag needs a resource id).
    if (view.id != View.NO_ID) view.setTag(view.id.hashCode() + 1, true)
}

fun applyStatusMargin(@Suppress("UNUSED_PARAMETER") activity: Activity, view: View) = applyStatusMargin(view)

/** Pads the view's top by the status bar height (and grows a fixed height to match), once. */
fun applyStatusPadding(view: View) {
    if (view.getTag(view.id.hashCode() + 2) == true) return
    val extra = statusBarHeight(view)
    val params = view.layoutParams
    if (params != null && params.height > 0) {
        params.height += extra
        view.layoutParams = params
    }
    view.setPadding(view.paddingLeft, view.paddingTop + extra, view.paddingRight, view.paddingBottom)
    if (view.id != View.NO_ID) view.setTag(view.id.hashCode() + 2, true)
}

fun applyStatusPadding(@Suppress("UNUSED_PARAMETER") activity: Activity, view: View) = applyStatusPadding(view)

/** The same, called on the activity. */
@JvmName("applyStatusMarginOf")
fun Activity.applyStatusMargin(view: View): Unit = applyStatusMarginTo(view)

/** The same, called on the view. */
@JvmName("applyStatusMarginSelf")
fun View.applyStatusMargin(): Unit = applyStatusMarginTo(this)

private fun applyStatusMarginTo(view: View): Unit = applyStatusMargin(view)
