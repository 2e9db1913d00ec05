/*
 * Holds the look of a search box: colors, text size, weight and line spacing, icon paths and
 * corner radius, each paired with a style key by its annotation. The pressed and normal search
 * text colors are combined into searchTextColorStateList only on first access. Being a lazy body
 * property, it is left out of the data class equals, hashCode and copy.
 */
package com.tencent.wemeet.uikit.loader.box

import android.content.res.ColorStateList
import androidx.annotation.Keep
import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

// 请不要directly 顺序new instance 来调用
@Keep
data class SearchBoxUiData(
    @ColorAttr(key = "bg-color")
    val bgColor: Int,
    @ColorAttr(key = "text-color-default")
    val hintTextColor: Int,
    @ColorAttr(key = "text-color-normal")
    val normalTextColor: Int,

    @ColorAttr(key = "search-text-color-normal")
    val searchNormalTextColor: Int,
    @ColorAttr(key = "search-text-color-press")
    val searchPressTextColor: Int,

    @FloatAttr(key = "font-size")
    val textSize: Float,
    @FontWeightAttr
    val textStyle: Int,
    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,

    @StringAttr(key = "icon-empty-bg-image")
    val clearImagePath: String,
    @StringAttr(key = "icon-search")
    val iconSearchPath: String,

    @FloatAttr(key = "radius")
    val radius: Float,
) {

    /**
     * 搜索按钮颜色
     */
    val searchTextColorStateList: ColorStateList by lazy {
        // The lists pair by index: the pressed state with searchPressTextColor and the empty set
        // with searchNormalTextColor. The first matching set wins and an empty set matches any
        // state, so it must stay last.
        ColorResourceLoader.createColorStateList(
            listOf(
                intArrayOf(android.R.attr.state_pressed),// 按下
                intArrayOf(),
            ),
            listOf(
                searchPressTextColor,
                searchNormalTextColor
            )
        )
    }



}
