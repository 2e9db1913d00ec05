/*
 * Holds the popover theme values read by key: text color, size, font weight and line spacing, plus
 * the background and arrow image paths; bgImage feeds loadPopBgDrawable.
 */
package com.tencent.wemeet.uikit.loader.popup

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

@Keep
data class PopoverUiData(
    @field:ColorAttr(key = "text-color")
    val textColor: Int,

    @field:FloatAttr(key = "font-size")
    val textSize: Float,

    @field:FontWeightAttr
    val textStyle: Int,

    @field:FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,

    @field:StringAttr(key = "bg-image")
    val bgImage: String,

    @field:StringAttr(key = "arrow-image")
    val arrowImage: String
)
