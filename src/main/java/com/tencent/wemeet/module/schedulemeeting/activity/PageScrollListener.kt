/*
 * Detects page changes by checking, on each scroll state change, which item is first visible, and
 * notifies the recycle view's page change listener only when that position differs from the one
 * last recorded.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * pagingEnabled的recycleView滚动监听
 */
class PageScrollListener(private val recycleView: AfterScheduledMeetingRecycleView) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        //获取当前页面的位置,用于刷新页码
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val pos = linearLayoutManager.findFirstVisibleItemPosition()
        // This guard stops repeated state changes on one page (DRAGGING, SETTLING, IDLE while
        // staying on item 2) from firing duplicate page events.
        if (recycleView.currentPosition != pos) {
            recycleView.currentPosition = pos
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "AfterScheduledMeetingRecycleView pageChange, index=${recycleView.currentPosition}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // total is the adapter's item count, so each item is one page.
            recycleView.mPageChangeListener?.onPageChanged(
                currentPage = recycleView.currentPosition,
                total = recycleView.mAdapter.itemCount
            )
        }
    }
}
