/*
 * Holds the images, text color, font size, font weight and line spacing value of one toolbar icon
 * button, built from a theme style map by VariantMapper in ImageButtonLoader.
 */
package com.tencent.wemeet.uikit.loader.button

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ToolBarIconUiData(
    @StringAttr("fg-image-normal") val normalImagePath: String,
    @StringAttr("fg-image-disable") val disableImagePath: String,
    @StringAttr("bg-image-normal") val normalBgImagePath: String,
    @StringAttr("bg-image-press") val pressedBgImagePath: String,
    @StringAttr("bg-image-disable") val disableBgImagePath: String,
    @ColorAttr("text-color") val textColor: Int,
    @FloatAttr("font-size") val textSizeSp: Float,
    @FontWeightAttr val textStyle: Int,
    @FloatAttr("font-linehight") val textLineSpacingMulti: Float,
)
