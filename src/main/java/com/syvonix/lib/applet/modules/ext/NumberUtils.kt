/*
 * Small numeric helpers: null-safe defaults and lower bounds, a decimal-prefix test, NaN
 * replacement, and dp/px conversion that forwards to the Context density helpers.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context

/**
 * Null, or anything below min, gives min: -3 with the default gives 0, and 5 gives 5.
 */
inline fun Long?.atLeast(min: Long = 0L): Long {
    return if (this != null && this >= min) {
        this
    } else {
        min
    }
}

/**
 * Null counts as below the threshold.
 */
inline fun isLessThan(value: Int?, thresh: Int): Boolean {
    return value == null || value < thresh
}

inline fun <T: Number> T?.orZero(): T {
    return orDefault(this, 0 as T)
}

inline fun <T : Number> orDefault(value: T?, default: T): T {
    return value ?: default
}

/**
 * Compares decimal text, so 123 with prefix 12 is true; a null value is compared as the text
 * "null".
 */
inline fun <T: Number> startsWithNumber(string: T?, prefix: T): Boolean {
    return string.toString().startsWith(prefix.toString())
}

fun dpToPixels(dp: Number, context: Context): Int {
    return DimensionUtils.dp2pxFloat(context, dp.toFloat())
}

fun dpToPixelsF(dp: Number, context: Context): Float {
    return context.dp2pixelsF(dp)
}

fun pixelsToDpF(pixels: Number, context: Context): Float {
    // Divides by context.density: 30 px at a density of 3 gives 10 dp.
    return pixels.toFloat() / context.density
}

fun Double.nanOrDefault(defaultValue: Number): Double {
    return if (this.isNaN()) {
        defaultValue.toDouble()
    } else {
        this
    }
}

fun Number.pxToDp(context: Context): Float = pixelsToDpF(this, context)
