/*
 * Converts dp to pixels, using either the system display metrics or the application context's
 * metrics. The Int extensions all forward to the app-context conversion, which truncates.
 */
package com.tencent.wemeet.sdk.view

import android.content.res.Resources
import android.util.TypedValue

import com.tencent.wemeet.sdk.app.AppContextHolder

object DimenUtils {
    // dp转换成px
    fun dpToPxDouble(dp: Double): Float {
        return dpToPxF(dp.toFloat())
    }

    fun dpToPxF(dp: Float): Float {
        // Resources.getSystem() supplies the system display metrics, not the app context's.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }

    fun dpToPxRounded(dp: Int): Int {
        // Adding 0.5 before toInt rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 +
        // 0.5, which becomes 14.
        return (dp * AppContextHolder.appContext.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * dp换成px
     */
    fun dpToPxByAppContext(dpValue: Int): Int {
        // toInt truncates, so 5 dp at density 2.75 gives 13, one less than dpToPxRounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dpValue.toFloat(), AppContextHolder.appContext.resources.displayMetrics).toInt()
    }
}

/** dp to px through the app context's display metrics, the forms callers use. */
val Int.dp: Int
    get() = DimenUtils.dpToPxByAppContext(this)

fun Int.dp(): Int = DimenUtils.dpToPxByAppContext(this)

fun Int.dpToPx(): Int = DimenUtils.dpToPxByAppContext(this)

@JvmName("dpToPxByAppContextOf")
fun Int.dpToPxByAppContext(): Int = DimenUtils.dpToPxByAppContext(this)

fun dpToPxByAppContext(dpValue: Int): Int = DimenUtils.dpToPxByAppContext(dpValue)
