/*
 * Holds the table row's theme values: background colors for the normal, pressed and disabled
 * states, text colors for several roles, font weights, line spacing and font sizes.
 * TableUiDataManager builds it from the table_mobile component params. textColorStateList turns
 * two of these colors into a list that depends on whether the view is enabled.
 */
package com.tencent.wemeet.uikit.loader.table

import android.content.res.ColorStateList
import androidx.annotation.Keep
import com.tencent.wemeet.uikit.loader.ColorResourceLoader
import com.tencent.wemeet.uikit.meta.ColorAttr
import com.tencent.wemeet.uikit.meta.FloatAttr
import com.tencent.wemeet.uikit.meta.FontWeightAttr

/**
 * Table样式数据类
 */
@Keep
data class TableUiData(
    /**
     * 背景色
     */
    @ColorAttr(key = "bg-color-normal")
    val bgColorNormal: Int,

    /**
     * 按压背景颜色
     */
    @ColorAttr(key = "bg-color-press")
    val bgColorPress: Int,

    @ColorAttr(key = "bg-color-disable")
    val bgColorDisable: Int,

    @ColorAttr(key = "text-color-normal")
    val textColorNormal: Int,

    @ColorAttr(key = "text-color-disable")
    val textColorDisable: Int,

    @ColorAttr(key = "message-text-color")
    val messageTextColor: Int,

    @ColorAttr(key = "desc-text-color")
    val descTextColor: Int,

    @ColorAttr(key = "link-text-color")
    val linkTextColor: Int,

    @FontWeightAttr(key = "group-title-font-weight")
    val titleTextStyle: Int,

    @FontWeightAttr
    val textStyle: Int,

    @FloatAttr(key = "font-linehight")
    val textLineSpacingMulti: Float,

    @FloatAttr(key = "group-title-font-size")
    val titleTextSize: Float,

    @FloatAttr(key = "font-size")
    val textSize: Float,

    @FloatAttr(key = "message-font-size")
    val messageTextSize: Float,
) {
    /**
     * Built on first read and then reused. Because it is declared in the body, it is left out of
     * equals, hashCode and copy. The disabled entry comes first because the empty set matches any
     * state, so a disabled view gets textColorDisable and every other view gets textColorNormal.
     */
    val textColorStateList: ColorStateList by lazy {
        ColorResourceLoader.createColorStateList(
            stateList = listOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(),
            ),
            colorList = listOf(
                this.textColorDisable,
                this.textColorNormal,
            ),
        )
    }

}
