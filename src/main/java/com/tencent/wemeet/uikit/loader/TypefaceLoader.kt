/*
 * Maps a font family name to a Typeface style constant: "Regular" gives NORMAL, while "Medium" and
 * any other name give BOLD. The object also registers with ThemeManager and owns a typeface cache
 * that clearCache empties.
 */
package com.tencent.wemeet.uikit.loader

import android.graphics.Typeface
import android.util.ArrayMap

import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.TypefaceProvider

internal object TypefaceLoader : TypefaceProvider {
    init {
        ThemeManager.addListener(this)
    }

    private val typefaceCache = ArrayMap<String, Typeface>()

    override fun clearCache() {
        typefaceCache.clear()
    }

    fun getWeight(fontFamily: String): Int {
        return when (fontFamily) {
            "Regular" -> {
                Typeface.NORMAL
            }
            "Medium" -> {
                Typeface.BOLD
            }
            else -> {
                Typeface.BOLD
            }
        }
    }
}
