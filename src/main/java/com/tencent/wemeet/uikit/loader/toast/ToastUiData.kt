package com.tencent.wemeet.uikit.loader.toast

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * Toast 主题数据结构
 */
@Keep
data class ToastUiData(
    @ColorAttr(key = "bg-color", alphaKey = "bg-color-opacity") val bgColor: Int,
    @ColorAttr(key = "text-color") val textColor: Int,
    @FloatAttr(key = "font-size") val textSize: Float,
    @FontWeightAttr val textStyle: Int,
    @FloatAttr(key = "font-linehight") val textLineSpacingMulti: Float,
    @FloatAttr(key = "radius") val bgRadius: Float,
    @StringAttr(key = "loading-image-toast-horizontal") val horizontalLoadingImage: String,
    @StringAttr(key = "loading-image-toast-vertical") val verticalLoadingImage: String,
)
