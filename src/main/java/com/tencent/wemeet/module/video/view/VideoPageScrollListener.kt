/*
 * Once the pager settles, marks the snapped page as active and pushes that state to the container.
 * A pending refresh takes priority and replaces the whole pass. Otherwise, copies of the current
 * items get their active flags, are diffed against the adapter's list, and are installed before
 * the diff is dispatched. The current index, page count callback, view model and big-view state
 * are then updated.
 */
package com.tencent.wemeet.module.video.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class VideoPageScrollListener(
    private val container: InMeetingVideosCustomContainer,
    private val snapHelper: PagerSnapHelper,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        // Only the idle state is handled, and only while the container is visible and attached.
        // Dragging and settling states are ignored.
        if(newState != RecyclerView.SCROLL_STATE_IDLE || !container.isVisibleAndAttached()) return
        if(container.needRefresh) {
            container.refreshList()
            return
        }
        val activePage = snapHelper.findSnapView(
            layoutManager
        )
        // When no snap view is found, for example when the list is empty, nothing is updated.
        activePage?.let {
            val activePageIndex = layoutManager.getPosition(it)
            // Active flags are set only on the copies, so the diff can compare the
            // adapter's list before setItems replaces it.
            val newItems = container.adapter.items.map { item -> item.copy() }.toMutableList()
            // Exactly one copy ends up active: on page 2 of 4 the flags are false, false, true,
            // false.
            newItems.forEachIndexed { index, customVideoPageData ->

                customVideoPageData.active = index == activePageIndex
            }
            val diffResult = container.calculateDiff(container.adapter.items, newItems)
            container.adapter.items = newItems
            diffResult.dispatchUpdatesTo(container.adapter)
            container.currentPageIndex = activePageIndex
            container.callback?.onPageCountChanged(container.adapter.itemCount, activePageIndex)
            container.getViewModel().handle(722457)
            container.copyBigViewInfo()
            container.sendBigViewVisibility()
        }
    }
}
