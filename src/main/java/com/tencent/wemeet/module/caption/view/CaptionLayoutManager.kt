/*
 * Lays out the caption list like a LinearLayoutManager, with three changes: it reports no vertical
 * scrolling, it logs and swallows exceptions from child layout, and it runs smoothScrollToPosition
 * through CaptionSmoothScroller. The one-argument constructor gives a vertical, non-reversed
 * layout.
 */
package com.tencent.wemeet.module.caption.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 字幕布局管理器类，继承自LinearLayoutManager
 * 主要用于管理字幕列表的布局显示，包括禁用竖直滑动、自定义平滑滚动等功能
 * 使用自定义的平滑滚动器实现滚动
 */
class CaptionLayoutManager : LinearLayoutManager {
    /** 次构造函数，默认使用垂直布局，非反向布局 */
    constructor(context: Context) : this(context, LinearLayoutManager.VERTICAL, false)

    /** 指定方向和是否反向布局的构造函数 */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) :
            super(context, orientation, reverseLayout)

    /**
     * Returning false means touch drags on the RecyclerView do not move the list vertically.
     */
    override fun canScrollVertically(): Boolean {
        // 禁用竖直方向滚动
        return false
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (exception: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "layout children exception. $exception", null,
                "unknown_file", "unknown_method", 0)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        // Returns without scrolling for a missing view or for NO_POSITION (-1).
        if (recyclerView == null || position == RecyclerView.NO_POSITION) {
            return
        }
        // A new scroller is built for every call, and startSmoothScroll replaces any scroll
        // already running.
        startSmoothScroll(CaptionSmoothScroller(recyclerView.context).apply {
            // 使用自己定义的平滑滚动器
            targetPosition = position
        })
    }
}
