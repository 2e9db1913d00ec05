/*
 * Holds the text box theme values that BoxImageLoader maps from the "textbox_mobile" component
 * params. Each property's annotation names the theme key it is read from.
 */
package com.tencent.wemeet.uikit.loader.box

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

@Keep
data class TextBoxUiData(
    @ColorAttr(key = "bg-color")
    val bgColor: Int,
    @ColorAttr(key = "text-color-default")
    val hintTextColor: Int,
    @ColorAttr(key = "text-color-normal")
    val normalTextColor: Int,
    @ColorAttr(key = "text-color-disable")
    val disableTextColor: Int,
    @ColorAttr(key = "message-text-color")
    val messageTextColor: Int,
    @FloatAttr(key = "message-font-size")
    val messageTextSize: Float,

    @ColorAttr(key = "text-color-normal")
    val titleTextColor: Int,
    @FloatAttr(key = "group-title-font-size")
    val titleTextSize: Float,
    @FontWeightAttr(key = "group-title-font-weight")
    val titleTextStyle: Int,

    @FloatAttr(key = "font-size")
    val textSize: Float,
    @FontWeightAttr
    val textStyle: Int,

    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,

    @StringAttr(key = "icon-empty-bg-image")
    val clearImagePath: String,
    @StringAttr(key = "icon-error-bg-image")
    val errorImagePath: String
)
