/*
 * Holds the alert dialog style values that VariantMapper fills from the theme keys named in each
 * annotation. @Keep stops the shrinker from removing or renaming the class and its fields, which
 * are read by reflection through the class object. The text color, font sizes, weight and line
 * spacing are plain values. Each button text ColorStateList is built lazily from its pressed and
 * normal color pair and then reused by that instance.
 */
package com.tencent.wemeet.uikit.loader.dialog

import android.content.res.ColorStateList
import androidx.annotation.Keep
import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * AlertDialog UI配置数据类
 *
 * 定义了AlertDialog的UI样式数据结构，包括文本样式、按钮颜色等。
 */
@Keep
data class AlertDialogUiData(
    /** 文本颜色 */
    @ColorAttr(key = "text-color")
    val textColor: Int,
    /** 标题字体大小 */
    @FloatAttr(key = "title-font-size")
    val titleFontSize: Float,
    /** 字体大小 */
    @FloatAttr(key = "font-size")
    val fontSize: Float,
    /** 字体粗细 */
    @FontWeightAttr val textStyle: Int,
    /** 文本行间距倍数 */
    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,
    /** 普通按钮正常状态颜色 */
    @ColorAttr(key = "btn-normal-color")
    val btnNormalColor: Int,
    /** 普通按钮按下状态颜色 */
    @ColorAttr(key = "btn-press-color")
    val btnPressColor: Int,
    /** 警告按钮正常状态颜色 */
    @ColorAttr(key = "warning-btn-normal-color")
    val btnWarningNormalColor: Int,
    /** 警告按钮按下状态颜色 */
    @ColorAttr(key = "warning-btn-press-color")
    val btnWarningPressColor: Int,
    /** 背景图片 */
    @StringAttr(key = "bg-image")
    val bgImage: String
) {
    /**
     * 普通按钮文本颜色状态列表
     */
    val normalBtnTextColor: ColorStateList by lazy {
        // Each state set lines up with the color at the same index. The pressed entry comes first
        // because Android picks the first matching set, and the empty set matches every state. So
        // a pressed button shows btnPressColor and any other state shows btnNormalColor.
        ColorResourceLoader.createColorStateList(
            stateList = listOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            colorList = listOf(
                btnPressColor,
                btnNormalColor
            )
        )
    }

    /**
     * 警告按钮文本颜色状态列表
     */
    val warningBtnTextColor: ColorStateList by lazy {
        // This uses the same ordering as the normal list, but with the warning pair: a pressed
        // button shows btnWarningPressColor and any other state shows btnWarningNormalColor.
        ColorResourceLoader.createColorStateList(
            stateList = listOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            ),
            colorList = listOf(
                btnWarningPressColor,
                btnWarningNormalColor
            )
        )
    }
}
