package com.tencent.wemeet.uikit.loader.popup

import androidx.annotation.Keep
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr
import com.tencent.wemeet.uikit.meta.StringAttr

/**
 * SnackBar 数据ui类
 * */
@Keep
data class SnackBarUiData(
    /**
     * 字色
     * */
    @ColorAttr(key = "text-color")
    val textColor: Int,
    /**
     * 字重
     * */
    @FontWeightAttr
    val textStyle: Int,
    /**
     * 字号
     * */
    @FloatAttr(key = "font-size")
    val textSize: Float,
    /**
     * 行间距倍数
     * */
    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,
    /**
     * 背景
     * */
    @StringAttr(key = "bg-image")
    val bgImage: String,
)
