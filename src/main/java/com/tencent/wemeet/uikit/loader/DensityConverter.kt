/*
 * Converts dp values to pixels using the current display density and caches results per dp value.
 * The cache is discarded whenever the density read from ThemeManager's context differs from the
 * stored one.
 */
package com.tencent.wemeet.uikit.loader

import android.util.ArrayMap

import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.DensityProvider

internal object DensityConverter : DensityProvider {
    private var density: Float = ThemeManager.context.resources.displayMetrics.density
    private var scaledDensity: Float = ThemeManager.context.resources.displayMetrics.scaledDensity
    private val dpCache = ArrayMap<Float, Int>()
    private val scaledCache = ArrayMap<Float, Int>()

    override fun clearCache() {
        dpCache.clear()
        scaledCache.clear()
    }

    fun dpToPx(dpValue: Float): Int {
        var res: Int? = null
        if (ThemeManager.context.resources.displayMetrics.density == density) {
            res = dpCache[dpValue]
        } else {
            // density changed, cached values are stale
            density = ThemeManager.context.resources.displayMetrics.density
            clearCache()
        }

        if (res == null) {
            // Rounds half up for non-negative input: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
            // toInt truncates toward zero, so -1 dp at density 2 gives -1.5, which becomes -1.
            res = (dpValue * density + 0.5f).toInt()
            dpCache[dpValue] = res
        }
        return res
    }
}
