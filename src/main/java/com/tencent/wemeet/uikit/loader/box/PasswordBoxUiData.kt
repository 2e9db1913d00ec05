package com.tencent.wemeet.uikit.loader.box

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

// 请不要directly 顺序new instance 来调用
@Keep
data class PasswordBoxUiData(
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

    // title
    @ColorAttr(key = "text-color-normal")
    val titleTextColor: Int,
    @FloatAttr(key = "group-title-font-size")
    val titleTextSize: Float,
    @FontWeightAttr(key = "group-title-font-weight")
    val titleTextStyle: Int,
    // 文本内容
    // font-size
    @FloatAttr(key = "font-size")
    val textSize: Float,
    // font-weight
    @FontWeightAttr
    val textStyle: Int,
    // font-linehight
    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,

    // 擦除
    @StringAttr(key = "icon-empty-bg-image")
    val clearImagePath: String,

    // 输入错误图片
    @StringAttr(key = "icon-error-bg-image")
    val errorImagePath: String,

    // 隐藏密码图片
    @StringAttr(key = "icon-hide-bg-image")
    val hideImagePath: String,

    // 显示密码图片
    @StringAttr(key = "icon-show-bg-image")
    val showImagePath: String,


    )
