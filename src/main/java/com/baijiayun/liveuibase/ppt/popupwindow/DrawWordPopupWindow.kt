/*
 * Text-tool popup that forwards a chosen colour to drawColorChange and a chosen text size to
 * drawTextSizeChange on the shared RouterViewModel; on tablets it also sets directionMode to 1.
 */
package com.baijiayun.liveuibase.ppt.popupwindow

import android.content.Context

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawTextSettingWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData

/**
 * 写字时选择字体颜色的window
 */
class DrawWordPopupWindow(context: Context, private val routerViewModel: RouterViewModel) : BaseDrawTextSettingWindow(context) {
    /**
     * A null colour is passed through to observers as is.
     */
    override fun onChangeColor(colorSelectData: ColorSelectData?) {
        routerViewModel.drawColorChange.value = colorSelectData
    }

    override fun onChangeTextSize(textSize: Int) {
        routerViewModel.drawTextSizeChange.value = textSize
    }

    init {
        if (DisplayUtils.isPad(context)) {
            directionMode = 1
        }
    }
}
