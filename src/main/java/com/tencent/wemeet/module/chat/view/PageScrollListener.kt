/*
 * Scroll listener that, each time the emoji list settles into the idle state, reads the current
 * page and passes it with the page count to the popup's indicator.
 */
package com.tencent.wemeet.module.chat.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager

class PageScrollListener(
    private val pageLayoutManager: PageLayoutManager,
    private val owner: EmojiBubblePopup
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val currentPage: Int = pageLayoutManager.getCurrentPage()
            EmojiBubblePopup.onPageChanged(owner, currentPage, pageLayoutManager.pageCount)
        }
    }
}
