package com.tencent.wemeet.sdk.util

import android.content.Context
import androidx.annotation.DimenRes
import com.tencent.wemeet.sdk.app.AppContextHolder

/**
 * Converts between dp, sp and pixels with the application's display metrics; [DensityUtil2]
 * does the same from the system's metrics.
 */
object DensityUtil {
    private val density: Float
        get() = AppContextHolder.application.resources.displayMetrics.density

    /** A dp value in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * density + 0.5f).toInt()

    /** A dimension resource in pixels. */
    @JvmStatic
    fun dp2px(@DimenRes id: Int): Int = AppContextHolder.application.resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp.toFloat())

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    /** A dp value in pixels, as a Float, for text sizes and paint widths. */
    @JvmStatic
    fun toPx(dp: Float): Float = dp * density

    /** A pixel value in dp. */
    @JvmStatic
    fun toDp(px: Int): Float = px / density

    @JvmStatic
    fun dpToPxByDensity(dp: Float): Int = DensityUtil2.dpToPxByDensity(dp)

    @JvmStatic
    fun spToPxWithContext(context: Context, sp: Float): Float = DensityUtil2.spToPxWithContext(context, sp)
}
