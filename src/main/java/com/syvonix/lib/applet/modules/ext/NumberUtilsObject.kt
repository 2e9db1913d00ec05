package com.syvonix.lib.applet.modules.ext

import android.content.Context

/**
 * Number helpers the api handlers, cover views and canvas ops call as NumberUtils.xxx: defaults
 * for missing values and dp to pixel conversions.
 */
object NumberUtils {

    /** The value, or the default when it is null. */
    @JvmStatic
    fun <T : Number> orDefault(value: T?, default: T): T {
        return value ?: default
    }

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Float?): Float = value ?: 0f

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    /** The value, or 0 when it is null. */
    @JvmStatic
    fun nonNull(value: Number?): Number = value ?: 0

    @JvmStatic
    fun toNonNullLong(value: Number?): Long = value?.toLong() ?: 0L

    /** NaN and infinities become 0, so a bad argument draws at the origin instead of failing. */
    @JvmStatic
    fun safeValue(value: Float): Float {
        return if (value.isNaN() || value.isInfinite()) 0f else value
    }

    /** dp to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Number, context: Context): Int {
        return DimensionUtils.dp2px(context, dp.toFloat())
    }

    @JvmStatic
    fun dpToPxFloat(dp: Number, context: Context): Float {
        return dp.toFloat() * context.resources.displayMetrics.density
    }

    @JvmStatic
    fun dpToPixels(dp: Number, context: Context): Int = dpToPx(dp, context)

    @JvmStatic
    fun toPx(dp: Number, context: Context): Int = dpToPx(dp, context)

    /** A page layout size (dp) in pixels. */
    @JvmStatic
    fun convertLayoutSize(size: Float, context: Context): Float = dpToPxFloat(size, context)

    /** Pixels rounded to whole pixels; none gives 0. */
    @JvmStatic
    fun calculatePx(px: Float?): Int? = Math.round(px ?: 0f)
}
