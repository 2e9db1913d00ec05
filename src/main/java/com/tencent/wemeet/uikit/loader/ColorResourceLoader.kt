/*
 * Turns color strings and pairs of state and color lists into color ints and ColorStateList
 * objects, memoizing both in ArrayMaps keyed by the input. The object registers itself as a
 * ThemeManager listener on first use, and clearCache empties both maps.
 */
package com.tencent.wemeet.uikit.loader

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap

import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.core.ColorProvider

internal object ColorResourceLoader : ColorProvider {
    private val colorCache = ArrayMap<String, Int>()
    private val stateListCache = ArrayMap<String, ColorStateList>()

    init {
        ThemeManager.addListener(this)
    }

    override fun clearCache() {
        colorCache.clear()
        stateListCache.clear()
    }

    /**
     * The key concatenates each state array's contentToString followed by " x", then each color
     * followed by "." For example, states [[1],[]] with colors [5,7] give "[1] x[] x5.7.", so
     * calls with equal lists share one cached instance.
     */
    private fun buildCacheKey(stateList: List<IntArray>, colorList: List<Int>): String {
        var res = ""
        stateList.forEach { res += "${it.contentToString()} x" }
        colorList.forEach { res += "$it." }
        return res
    }

    /**
     * Empty or mismatched lists throw IllegalArgumentException. A repeated key returns the
     * identical cached ColorStateList.
     */
    fun createColorStateList(stateList: List<IntArray>, colorList: List<Int>): ColorStateList {
        if (stateList.isEmpty() || colorList.isEmpty()) {
            throw IllegalArgumentException("do not support empty lists!")
        }

        if (stateList.size != colorList.size) {
            throw IllegalArgumentException("size of stateList:${stateList.size} must equals to size of colorList:${colorList.size}")
        }

        val key = buildCacheKey(stateList, colorList)

        val stateListFromCache = stateListCache[key]
        if (stateListFromCache != null) {
            return stateListFromCache
        }

        // Copies the lists into the array forms the ColorStateList constructor takes; state i
        // pairs with color i, and the first matching state wins.
        val states = Array(stateList.size) {
            stateList[it]
        }

        val colors = IntArray(colorList.size) {
            colorList[it]
        }

        val colorStateList = ColorStateList(states, colors)
        stateListCache[key] = colorStateList
        return colorStateList
    }

    /**
     * An empty string maps to transparent. Otherwise the parseColor result is cached per string; a
     * string that parseColor rejects throws and is not cached.
     */
    fun getColor(colorString: String): Int {
        if (TextUtils.isEmpty(colorString)) {
            return Color.TRANSPARENT
        }
        val colorFromCache = colorCache[colorString]
        if (colorFromCache != null) {
            return colorFromCache
        }
        val colorResult = Color.parseColor(colorString)
        colorCache[colorString] = colorResult
        return colorResult
    }
}
