/*
 * Holds a button's background, border and text styling, with each constructor field bound to a
 * metadata key by its annotation. The only derived value is a lazily built text ColorStateList
 * that combines the disabled, pressed and normal text colors.
 */
package com.tencent.wemeet.uikit.loader.button

import android.content.res.ColorStateList
import androidx.annotation.Keep
import com.tencent.wemeet.uikit.binding.ColorHelper
import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * 这里通过注解，解析uikit元数据时，会自动构建字段数值，直接从uikit实例中获取属性值
 */
@Keep
data class ButtonUiData(
    @ColorAttr("bg-color-normal")
    val bgNormalColor: Int,
    @ColorAttr("bg-color-press")
    val bgPressColor: Int,
    @ColorAttr("bg-color-disable")
    val bgDisableColor: Int,
    @FloatAttr("radius")
    val bgRadius: Float,
    @ColorAttr("border-color")
    val bgStrokeColor: Int,

    @ColorAttr("text-color")
    val textColor: Int,
    @ColorAttr("text-color-disable")
    val textColorDisable: Int,
    @ColorAttr("text-color-press")
    val textColorPress: Int,
    @ColorAttr("text-color-normal")
    val textColorNormal: Int,
    @FloatAttr("font-size")
    val textSizeSp: Float,
    @FontWeightAttr
    val textStyle: Int,
    @FloatAttr("font-linehight")
    val lineSpacingMulti: Float,
    @StringAttr("loading-tint-image")
    val loadingTintImagePath: String
) {
    /**
     * A fixed stroke width, not read from metadata like the constructor fields.
     */
    val bgStrokeWidth: Int = 1

    /**
     * Built once, on first access. Row order matters because the first matching row wins: not
     * enabled gives textColorDisable, pressed gives textColorPress, and the empty row catches
     * everything else.
     */
    val textColorStateList: ColorStateList? by lazy {
        if (
            with(ColorHelper) {
                isZero(textColorDisable)
                        && isZero(textColorNormal)
                        && isZero(textColorPress)
            }
        ) // 如果三个状态的颜色都是透明的，就不创建color state list
            // Null comes only when all three colors are zero; one nonzero color is enough to build
            // the list.
            null
        else
            ColorResourceLoader.createColorStateList(
                listOf(
                    intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_pressed), intArrayOf()
                ), listOf(textColorDisable, textColorPress, textColorNormal)
            )
    }
}
