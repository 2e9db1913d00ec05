package com.syvonix.lib.applet.externallib.wheel.listener

import com.syvonix.lib.applet.externallib.wheel.WheelView

/**
 * Start and end callbacks for a wheel scroll, each given the current item.
 */
interface OnWheelScrollListener {
    /**
     * 滑动开始
     * @param view 滑动的轮
     */
    fun onScrollStart(view: WheelView, currentItem: Int)

    /**
     * 滑动结束
     * @param view 滑动的轮
     */
    fun onScrollEnd(view: WheelView, currentItem: Int)
}
