/*
 * Holds the edit menu theme values. Pressed item and border colors both take their alpha from
 * item-bg-opacity; the rest are text color, text size, and background and arrow image paths.
 */
package com.tencent.wemeet.uikit.loader.popup

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
data class EditMenuUiData(
    @field:ColorAttr(key = "item-bg-color", alphaKey = "item-bg-opacity")
    val itemBgPressedColor: Int,
    @field:ColorAttr(key = "text-color")
    val textColor: Int,
    @field:ColorAttr(key = "border-color", alphaKey = "item-bg-opacity")
    val borderColor: Int,
    @field:FloatAttr(key = "font-size-1")
    val textSize: Float,
    @field:StringAttr(key = "bg-image")
    val bgImagePath: String,
    @field:StringAttr(key = "arrow-image")
    val arrowImagePath: String
)
