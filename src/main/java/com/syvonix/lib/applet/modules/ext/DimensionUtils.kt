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

/** Screen pixels per dp. */
fun Context.getDensity(): Float = resources.displayMetrics.density

/** An applet size in dp to the screen's pixels, truncated like dp2px. */
fun Number.toPx(context: Context): Int = dp2px(context, toFloat())

/**
 * The same conversions for callers that name them through DimensionUtils: an applet's sizes, given
 * in dp (the pages' px), to the screen's pixels and back, truncated like the functions above; a
 * missing size counts as 0.
 */
object DimensionUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun dp2pxFloat(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Number?): Int = dp2px(context, dp?.toFloat() ?: 0f)

    @JvmStatic
    fun toPx(context: Context, dp: Number?): Int = dpToPx(context, dp)

    @JvmStatic
    fun toDp(context: Context, px: Number): Float = px.toFloat() / context.resources.displayMetrics.density

    /** A text size given in the pages' units (1/2 dp each) in pixels. */
    @JvmStatic
    fun toTextSize(context: Context, size: Number): Int = dpToPx(context, size.toFloat() / 2f)

    /** [dpToPx] with the context of [view]. */
    @JvmStatic
    fun dpToPx(view: View, dp: Number?): Int = dpToPx(view.context, dp)

    /** [dp2px] with the context of [view]. */
    @JvmStatic
    fun dp2pxView(view: View, dp: Int): Int = dp2px(view.context, dp.toFloat())

    /** [toTextSize] with the context of [view]. */
    @JvmStatic
    fun toTextSize(view: View, size: Number): Int = toTextSize(view.context, size)
}
