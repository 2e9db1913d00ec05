/*
 * Holds the checkbox theme values that VariantMapper fills using each annotation's key: six
 * background image paths for on and off in the normal, press and disable states, plus text colour,
 * size, weight and line spacing. Keep preserves the class from code shrinking, because it is
 * passed to the mapper by class.
 */
package com.tencent.wemeet.uikit.loader.checkbox

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * CheckBoxLoader reads the six path fields in its own order, not the order declared here.
 */
@Keep
data class CheckBoxUiData(
    @StringAttr(key = "bg-image-on-normal")
    val checkedNormalPath: String,
    @StringAttr(key = "bg-image-on-press")
    val checkedPressedPath: String,
    @StringAttr(key = "bg-image-on-disable")
    val checkedDisabledPath: String,
    @StringAttr(key = "bg-image-off-normal")
    val unCheckedNormalPath: String,
    @StringAttr(key = "bg-image-off-press")
    val unCheckedPressedPath: String,
    @StringAttr(key = "bg-image-off-disable")
    val unCheckedDisabledPath: String,
    @ColorAttr(key = "text-color")
    val textColor: Int,
    @FloatAttr(key = "font-size")
    val textSizeSp: Float,
    @FontWeightAttr
    val textStyle: Int,
    @FloatAttr(key = "font-linehight")
    val lineSpacingMulti: Float,
)
