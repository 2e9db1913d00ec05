/*
 * Holds the theme values MessageUiLoader reads for one message type: background radius and color,
 * text color, icon path, font weight, text size and line spacing, each tagged with its theme key.
 */
package com.tencent.wemeet.uikit.loader.message

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * Keep stops code shrinking from removing or renaming this class, whose class object
 * MessageUiLoader passes to VariantMapper.
 */
@Keep
data class MessageUiData(
    @field:FloatAttr(key = "radius")
    val bgRadius: Float,
    @field:ColorAttr(key = "text-color")
    val textColor: Int,
    @field:ColorAttr(key = "bg-color")
    val bgColor: Int,
    @field:StringAttr(key = "icon")
    val iconPath: String,
    @field:FontWeightAttr
    val textStyle: Int,
    @field:FloatAttr(key = "font-size")
    val textSize: Float,
    @field:FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,
)
