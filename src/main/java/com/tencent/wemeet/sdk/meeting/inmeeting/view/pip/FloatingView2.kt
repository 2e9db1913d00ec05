package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

/**
 * 小窗 view 的接口：添加到 window / 从 window 移除、显示 / 隐藏，以及点击回调。
 */
interface FloatingView2 {

    /**
     * 设置小窗的点击回调。
     *
     * @param listener 当小窗被点击时的回调函数。
     */
    fun setFloatingViewClickListener(listener: FloatingViewClickListener)

    /**
     * 将小窗添加到 window。
     */
    fun add()

    /**
     * 显示小窗。
     */
    fun show()

    /**
     * FloatingViewManager checks this to avoid adding or removing the view twice.
     */
    fun isAttached(): Boolean

    /**
     * 小窗是不是显示
     */
    fun isShowing(): Boolean

    /**
     * 将小窗从 window 移除。
     */
    fun remove()

    /**
     * 隐藏小窗。
     */
    fun hide()
}
