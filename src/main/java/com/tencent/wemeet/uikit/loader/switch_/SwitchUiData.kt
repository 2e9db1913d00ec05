package com.tencent.wemeet.uikit.loader.switch_

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

@Keep
data class SwitchUiData constructor(
    @StringAttr(key = "bg-image-on-normal") val switchOnNormalPath: String,
    @StringAttr(key = "bg-image-on-disable") val switchOnDisablePath: String,
    @StringAttr(key = "bg-image-on-loading") val switchOnLoadingPath: String,
    @StringAttr(key = "bg-image-off-normal") val switchOffNormalPath: String,
    @StringAttr(key = "bg-image-off-disable") val switchOffDisablePath: String,
    @StringAttr(key = "bg-image-off-loading") val switchOffLoadingPath: String,
    @StringAttr(key = "loading-tint-image") val loadingImagePath: String,
    @ColorAttr(key = "text-color-on") val switchOnTextColor: Int,
    @ColorAttr(key = "text-color-off-normal") val switchOffNormalTextColor: Int,
    @ColorAttr(key = "text-color-off-disable") val switchOffDisabledTextColor: Int,
    @FloatAttr(key = "font-size") val textSizeSp: Float,
    @FloatAttr(key = "font-linehight") val textLineSpacingMulti: Float,
    @FontWeightAttr val textStyle: Int,
) {

}
