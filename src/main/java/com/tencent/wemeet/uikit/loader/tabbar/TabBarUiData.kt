/*
 * Holds the tab bar item's normal and pressed or selected colors for background and text, plus
 * font size and corner radius, with each field tagged by a theme key.
 */
package com.tencent.wemeet.uikit.loader.tabbar

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr

@Keep
data class TabBarUiData(
    @ColorAttr(key = "bg-color-normal")
    val bgNormalColor: Int,

    @ColorAttr(key = "bg-color-press")
    val bgSelectedColor: Int,

    @ColorAttr(key = "text-color-normal")
    val textNormalColor: Int,

    @ColorAttr(key = "text-color-selected")
    val textSelectedColor: Int,

    @FloatAttr(key = "font-size")
    val textSize: Float,

    @FloatAttr(key = "radius")
    val radius: Float
)
