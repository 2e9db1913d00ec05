/*
 * Tracks visible list items once scrolling settles: only the idle state calls trackVisibleItems,
 * and every other state is ignored.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import androidx.recyclerview.widget.RecyclerView

/**
 * 处理列表的滚动
 */
internal class VbgPicScrollListener(private val picSettingView: VbgPicSettingView) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            // 当不滚动时
            RecyclerView.SCROLL_STATE_IDLE -> picSettingView.trackVisibleItems()
        }
    }
}
