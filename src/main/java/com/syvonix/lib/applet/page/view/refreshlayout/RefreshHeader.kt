/*
 * Defines what a header must give FinRefreshLayout: durations and heights for the layout to read,
 * plus lifecycle callbacks and scroll updates carrying offset, ratio and dragging state.
 */
package com.syvonix.lib.applet.page.view.refreshlayout

interface RefreshHeader {
    fun getRefreshDuration(): Long

    fun getCompleteDuration(): Long

    /**
     * 获取头部高度
     */
    fun getHeaderHeight(): Int

    fun getMaxDragHeight(): Int

    fun onRefresh(layout: FinRefreshLayout)

    fun onReset(layout: FinRefreshLayout)

    fun onPrepare(layout: FinRefreshLayout)

    fun onComplete(layout: FinRefreshLayout, finish: Boolean)

    fun onScroll(layout: FinRefreshLayout, offset: Int, ratio: Float, isDragging: Boolean)

}
