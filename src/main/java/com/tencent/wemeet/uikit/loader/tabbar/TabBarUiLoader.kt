/*
 * Supplies the tab bar item's styling. getTabBarUiData maps the theme's
 * second_level_bar_item_mobile component params into a TabBarUiData once and caches it. The two
 * factory methods turn that data into a background drawable and a text color list that change with
 * the view's state. release clears the cache, so the next call rebuilds the data from the theme.
 */
package com.tencent.wemeet.uikit.loader.tabbar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.core.LoaderBase
import com.tencent.wemeet.uikit.meta.VariantMapper
import com.tencent.wemeet.uikit.theme.ThemeManager

object TabBarUiLoader : LoaderBase {
    init {
        // Runs once, when the object is first used, and registers it with ThemeManager.
        ThemeManager.addUiListener(this)
    }

    override fun release() {
        cachedUiData = null
    }

    private var cachedUiData: TabBarUiData? = null

    fun getTabBarUiData(): TabBarUiData {
        if (cachedUiData == null) {
            cachedUiData = VariantMapper.fromVariantMap(
                ThemeManager.buildComponentParams("second_level_bar_item_mobile"),
                TabBarUiData::class.java
            )
        }
        return cachedUiData as TabBarUiData
    }

    fun createBackgroundDrawable(): Drawable {
        val uiData = getTabBarUiData()
        val normal = DrawableFactory.loadGradientDrawable(uiData.bgNormalColor, uiData.radius)
        val selected = DrawableFactory.loadGradientDrawable(uiData.bgSelectedColor, uiData.radius)
        // Order matters here: the first matching entry wins, and the empty set matches any state,
        // so it must come last. Selected and pressed both get the selected look.
        val states = listOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val values = listOf(selected, selected, normal)
        return DrawableFactory.createStateListDrawable(states, values)
    }

    fun createTextColorStateList(): ColorStateList {
        val uiData = getTabBarUiData()
        val states = listOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf()
        )
        val values = listOf(uiData.textSelectedColor, uiData.textSelectedColor, uiData.textNormalColor)
        return ColorResourceLoader.createColorStateList(states, values)
    }
}
