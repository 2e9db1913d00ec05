/*
 * Holds the tag style values read from a theme variant map, with each property's annotation naming
 * the key it is filled from. Each status colour is read twice: once plain, and once also naming
 * the "color-opacity" alpha key.
 */
package com.tencent.wemeet.uikit.loader.text

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr

@Keep
data class TagUiData(

    @ColorAttr(key = "finish-color")
    val finishColor: Int,

    @ColorAttr(key = "finish-color", alphaKey = "color-opacity")
    val finishSolidColor: Int,


    @ColorAttr(key = "new-color")
    val newColor: Int,

    @ColorAttr(key = "new-color", alphaKey = "color-opacity")
    val newSolidColor: Int,


    @ColorAttr(key = "special-color")
    val specialColor: Int,

    @ColorAttr(key = "special-color", alphaKey = "color-opacity")
    val specialSolidColor: Int,


    @ColorAttr(key = "doing-color")
    val doingColor: Int,

    @ColorAttr(key = "doing-color", alphaKey = "color-opacity")
    val doingSolidColor: Int,


    @ColorAttr(key = "error-color")
    val errorColor: Int,

    @ColorAttr(key = "error-color", alphaKey = "color-opacity")
    val errorSolidColor: Int,


    @FloatAttr(key = "radius")
    val radius: Float,

    @FloatAttr(key = "font-size")
    val textSizeSp: Float,

    @FontWeightAttr
    val textStyle: Int,

    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,
)
