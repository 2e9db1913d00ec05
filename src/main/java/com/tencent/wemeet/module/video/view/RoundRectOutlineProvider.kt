/*
 * Gives a view a rounded-rectangle outline that covers its full width and height with the fixed
 * corner radius; a null view or outline sets nothing.
 */
package com.tencent.wemeet.module.video.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角方形轮廓提供器
 *
 * @param radius 圆角弧度
 */
class RoundRectOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view == null) {
            return
        }
        outline?.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
