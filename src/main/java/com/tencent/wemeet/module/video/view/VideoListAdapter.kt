/*
 * Lays out video items page by page over the holder's current VideoList. Items before the grid
 * start each fill a whole page, and every item's rect comes from its VideoViewType. After each
 * layout pass, the hosting RecyclerView, if it is a PageVisibleListener, is told to refresh its
 * visible videos.
 */
package com.tencent.wemeet.module.video.view

import android.graphics.Rect
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager
import com.tencent.wemeet.sdk.util.Size2

/**
 * 视频分页布局：大画面和双人页各占一页，宫格按 rows x columns 排列，位置由 [VideoViewType] 计算。
 */
class VideoListAdapter(
    rows: Int,
    columns: Int,
    private val data: VideoListData
) : PageLayoutManager(rows, columns) {

    init {
        setSpanSizeLookup(object : SpanSizeLookup {
            override fun getSpanSize(position: Int): SpanSize {
                val list = data.currentList
                // Items before the grid each take a whole page.
                return if (position < list.gridStartIndex()) SpanSize(columns, columns, rows, rows) else DEFAULT_SPAN_SIZE
            }
        })
    }

    override fun computeItemRect(position: Int, size: Size2, bounds: Rect): Boolean {
        val list = data.currentList
        if (position < 0 || position >= list.size) return false
        // Set first so that the list's page start and page size refer to this item while its type
        // computes the bounds.
        list.layoutPosition = position
        VideoViewType.getViewType(list[position].asMap())
            .computeBounds(recyclerView, list, false, position, size, bounds)
        return true
    }

    override fun onLayoutFinished(page: Int, firstCell: Int, lastCell: Int) {
        (recyclerView as? PageVisibleListener)?.updateVisible(this)
    }
}
