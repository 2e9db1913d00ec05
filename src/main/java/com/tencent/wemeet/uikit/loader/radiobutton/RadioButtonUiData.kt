/*
 * Describes the radio-button theme values that RadioButtonLoader obtains by passing this class to
 * VariantMapper.fromVariantMap; each field's annotation gives the theme key and the kind of value
 * it is read from.
 */
package com.tencent.wemeet.uikit.loader.radiobutton

import android.content.res.ColorStateList

import androidx.annotation.Keep

import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

@Keep
data class RadioButtonUiData(
    @field:ColorAttr(key = "bg-color-normal") val bgNormalColor: Int,
    @field:ColorAttr(key = "bg-color-press") val bgPressedColor: Int,
    @field:ColorAttr(key = "text-color-disable") val disabledTextColor: Int,
    @field:ColorAttr(key = "text-color-normal") val normalTextColor: Int,
    @field:ColorAttr(key = "message-text-color") val messageTextColor: Int,
    @field:FloatAttr(key = "message-font-size") val messageTextSizeSp: Float,
    @field:ColorAttr(key = "text-color-normal") val groupTextColor: Int,
    @field:FontWeightAttr(key = "group-title-font-weight") val groupTitleTextStyle: Int,
    @field:FloatAttr(key = "group-title-font-size") val groupTitleSizeSp: Float,
    @field:FontWeightAttr val normalTextStyle: Int,
    @field:FloatAttr(key = "font-linehight") val normalTextLineSpacingMulti: Float,
    @field:FloatAttr(key = "font-size") val normalTextSizeSp: Float,
    @field:StringAttr(key = "selection-bg-image-normal") val selectedImagePath: String,
    @field:StringAttr(key = "selection-bg-image-disable") val disabledImagePath: String,
) {
    /**
     * Built on first access from the two text colors: a disabled view gets disabledTextColor, and
     * any other state falls through to the empty catch-all entry and gets normalTextColor.
     */
    val normalTextColorStateList: ColorStateList by lazy {
        ColorResourceLoader.createColorStateList(
            listOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            listOf(
                disabledTextColor,
                normalTextColor
            )
        )
    }
}
