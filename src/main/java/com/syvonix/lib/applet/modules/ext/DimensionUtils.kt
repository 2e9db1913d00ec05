package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.view.View

/**
 * Truncates rather than rounds: 3 dp at density 2.75 gives 8.25, so 8.
 */
fun dp2px(context: Context, dp: Int): Int {
    val scale = context.resources.displayMetrics.density
    return (dp * scale).toInt()
}

fun px2dp(context: Context, px: Int): Float {
    val scale = context.resources.displayMetrics.density
    return px / scale
}

/**
 * Uses scaledDensity, so the result follows the user's font scale.
 */
fun px2sp(context: Context, px: Int): Float {
    val scale = context.resources.displayMetrics.scaledDensity
    return px / scale
}

fun dp2px(context: Context, dp: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dp * scale).toInt()
}

fun View.dp2px(dp: Int): Int = dp2px(context, dp)

fun View.dp2px(dp: Float): Int = dp2px(context, dp)

fun View.px2sp(px: Int): Float = px2sp(context, px)
