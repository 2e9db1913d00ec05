/*
 * Pen-width popup whose colour and width callbacks each assign the choice to the matching
 * RouterViewModel field, drawColorChange or drawWidthChange, so the drawing code observing the
 * model applies it. showMarker goes unchanged to the base window.
 */
package com.baijiayun.liveuibase.ppt.popupwindow

import android.content.Context

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.BaseDrawWidthSettingWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * 修改画笔宽度的popupWindow
 */
class DrawWidthPopupWindow(showMarker: Boolean, context: Context, private val routerViewModel: RouterViewModel) : BaseDrawWidthSettingWindow(showMarker, context) {
    override fun onChangeColor(colorSelectData: ColorSelectData) {
        routerViewModel.drawColorChange.value = colorSelectData
    }

    override fun onChangeWidth(widthSelectData: WidthSelectData) {
        routerViewModel.drawWidthChange.value = widthSelectData
    }

    init {
        // On tablets, as judged by DisplayUtils.isPad, directionMode is set to 1.
        if (DisplayUtils.isPad(context)) {
            directionMode = 1
        }
    }
}
