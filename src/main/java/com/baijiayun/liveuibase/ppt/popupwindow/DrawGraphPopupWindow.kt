/*
 * Popup for picking a drawing shape. Each choice of shape, colour or width is assigned straight to
 * the matching field of the shared RouterViewModel: drawGraphChange, drawColorChange or
 * drawWidthChange. Whatever observes that model applies the choice; this window does not. On
 * creation it posts whatever defaultShapeModel holds at that moment, once.
 */
package com.baijiayun.liveuibase.ppt.popupwindow

import android.content.Context

import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.liveuibase.widgets.toolbar.BaseGraphMenuWindow
import com.baijiayun.liveuibase.widgets.toolbar.ColorSelectData
import com.baijiayun.liveuibase.widgets.toolbar.WidthSelectData

/**
 * 画图时选择图形颜色的popupWindow
 */
class DrawGraphPopupWindow(context: Context, private val routerViewModel: RouterViewModel) : BaseGraphMenuWindow(context) {
    private var defaultShapeModel: OnShapeChangeModel? = null

    init {
        onChangeShape(defaultShapeModel)
        // Only tablet screens, as judged by DisplayUtils.isPad, get directionMode 1; other screens
        // keep the inherited value.
        if (DisplayUtils.isPad(context)) {
            directionMode = 1
        }
    }

    override fun initDefaultDrawable(initShapeModel: OnShapeChangeModel?) {
        defaultShapeModel = initShapeModel
    }

    override fun onChangeShape(onShapeChangeModel: OnShapeChangeModel?) {
        routerViewModel.drawGraphChange.value = onShapeChangeModel
    }

    override fun onChangeColor(colorSelectData: ColorSelectData?) {
        routerViewModel.drawColorChange.value = colorSelectData
    }

    override fun onChangeWidth(widthSelectData: WidthSelectData) {
        routerViewModel.drawWidthChange.value = widthSelectData
    }
}
