/*
 * Converts between dp and pixels with the application's current density, rounding non-negative
 * results to the nearest pixel.
 */
package com.tencent.wemeet.sdk.util

import androidx.annotation.DimenRes
import com.tencent.wemeet.sdk.app.AppContextHolder

object DisplayUtil {

    fun pxToDp(px: Float): Int {
        val scale = AppContextHolder.application.resources.displayMetrics.density
        // 90 px at density 2.75 gives 32.7 + 0.5, truncated to 33 dp.
        return (px / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(@DimenRes id: Int): Int {
        // Returns the resource's size in pixels as getDimensionPixelSize computes it, with no
        // further scaling.
        return AppContextHolder.application.resources.getDimensionPixelSize(id)
    }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val scale = AppContextHolder.application.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
