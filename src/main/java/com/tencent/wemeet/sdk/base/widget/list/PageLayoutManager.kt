/*
 * Pages a RecyclerView horizontally. Items fill a running sequence of rows-by-columns cells, each
 * item taking as many cells as its SpanSize occupies, and every page is one content width wide.
 * Each layout pass and each scroll step derives the current page from mScrollOffset and finds the
 * first item on that page. It then places items cell by cell, using computeItemRect when a
 * subclass handles it and the column and row offsets otherwise. The total cell count is cached
 * until an adapter or item change callback clears it.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.Size2

@Suppress("MemberVisibilityCanBePrivate")
open class PageLayoutManager(rows: Int, columns: Int) :
    RecyclerView.LayoutManager() {

    /**
     * Occupied spans decide how many cells an item uses in the sequence. Content spans size the
     * area it is measured into, and computeColumnOffset centers that content within the occupied
     * width.
     */
    @Suppress("InefficientEqualsOverridingInDataClass")
    data class SpanSize(
        /** 占用宽跨度 */
        val occupiedColumnSpanSize: Int,
        /** 内容宽跨度 */
        val contentColumnSpanSize: Int,
        /** 占用高跨度 */
        val occupiedRowSpanSize: Int,
        /** 内容高跨度 */
        val contentRowSpanSize: Int
    ) {
        constructor(spanSize: Int) : this(spanSize, spanSize, spanSize, spanSize)
    }

    interface SpanSizeLookup {
        /** 获取 item 的 span size */
        fun getSpanSize(position: Int): SpanSize
    }

    companion object {
        val DEFAULT_SPAN_SIZE = SpanSize(1)
    }

    var rows: Int = rows

    var columns: Int = columns

    init {
        isMeasurementCacheEnabled = false
    }

    /**
     * Clamps to the last page; with no items pageCount is 0, so this returns -1.
     */
    fun getCurrentPage(): Int {
        if (mCurrentPage >= pageCount) {
            mCurrentPage = pageCount - 1
        }
        return mCurrentPage
    }

    /** need override, 计算 position 位置的 child bounds. 返回 true 说明已拿到, 返回 false 为默认行为 */
    open fun computeItemRect(position: Int, size: Size2, bounds: Rect): Boolean {
        return false
    }

    /**
     * Receives the current page plus the first and last adapter positions laid out, which are item
     * indexes, not cell numbers.
     */
    open fun onLayoutFinished(page: Int, firstCell: Int, lastCell: Int) {}

    private lateinit var mRecyclerView: RecyclerView
    private var mScrollOffset = 0 // 基于 decorated measured 的偏移量
    private var mFirstVisibleIndex = 0
    private var mFirstVisibleCell = 0 // 首个可见 item 的起始格子
    private var mCurrentPage = 0
    private var mLastLayoutWidth = 0
    private var mSpanSizeLookup: SpanSizeLookup? = null
    private var mCachedTotalCells: Int = -1

    /**
     * Example: contentWidth 1000, offset 1500 and 6 cells per page give page 1, so the start cell
     * is 6.
     */
    private fun getPageStartCell(): Int {
        return mScrollOffset / contentWidth * cellsPerPage
    }

    /**
     * Covers every page the window overlaps. Offset 1500 gives (2499 / 1000) * 6 + 5 = 17, the
     * last cell of page 2, while offset 1000 stops at 11.
     */
    private fun getPageEndCell(): Int {
        return (mScrollOffset + contentWidth - 1) / contentWidth * cellsPerPage + (rows * columns - 1)
    }

    /**
     * Sums the occupied cells of every item.
     */
    private fun getTotalCellCount(): Int {
        if (mCachedTotalCells < 0) {
            var total = 0
            val itemCount: Int = itemCount
            for (i in 0 until itemCount) {
                val spanSize = spanSizeAt(i)
                total += spanSize.occupiedColumnSpanSize * spanSize.occupiedRowSpanSize
            }
            mCachedTotalCells = total
        }
        return mCachedTotalCells
    }

    /** 获取 position 的 item 占用的跨度 */
    private fun spanSizeAt(position: Int): SpanSize {
        if (null == mSpanSizeLookup) {
            return DEFAULT_SPAN_SIZE
        }
        return mSpanSizeLookup!!.getSpanSize(position)
    }

    /**
     * Integer division drops the remainder; for example, 1000 / 3 gives 333, leaving 1 pixel
     * unused.
     */
    open val itemWidth: Int
        get() = contentWidth / columns

    open val itemHeight: Int
        get() = contentHeight / rows

    private fun getColumnStart(page: Int): Int {
        return page * contentWidth
    }

    private fun computeRowOffset(page: Int, itemHeight: Int, row: Int, spanSize: SpanSize): Int {
        return row * itemHeight
    }

    private fun computeColumnOffset(
        page: Int,
        itemWidth: Int,
        column: Int,
        spanSize: SpanSize
    ): Int {
        // Example: occupied 2, content 1 and itemWidth 100 shift the item right by 50 to center
        // it.
        val offset = (spanSize.occupiedColumnSpanSize - spanSize.contentColumnSpanSize) * itemWidth / 2
        return getColumnStart(page) + column * itemWidth + offset
    }

    val scrollOffset: Int
        get() = mScrollOffset

    val cellsPerPage: Int
        get() {
            return rows * columns
        }

    val contentWidth: Int
        get() {
            return width - paddingLeft - paddingRight
        }

    val contentHeight: Int
        get() {
            return height - paddingTop - paddingBottom
        }

    val recyclerView: RecyclerView
        get() {
            return mRecyclerView
        }

    val firstVisibleIndex: Int
        get() = mFirstVisibleIndex

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun computeHorizontalScrollExtent(state: RecyclerView.State): Int {
        return width
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State): Int {
        return mScrollOffset
    }

    /**
     * Scrolling is clamped to range minus extent, so 3 pages of width 1000 allow offsets up to
     * 2000.
     */
    override fun computeHorizontalScrollRange(state: RecyclerView.State): Int {
        return pageCount * width
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams? {
        return null
    }

    val pageCount: Int
        get() {
            val total = getTotalCellCount()
            val cells = cellsPerPage
            // Rounds up: 13 cells at 6 per page need 3 pages, and no items give 0.
            return Math.ceil(total * 1.0 / cells).toInt()
        }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        // Span sizes may differ for the new adapter, so the cell total is recounted on next use.
        mCachedTotalCells = -1
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        mRecyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        mScrollOffset = 0
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        mCachedTotalCells = -1
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        mCachedTotalCells = -1
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        mCachedTotalCells = -1
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An empty adapter clears all children and skips paging and onLayoutFinished.
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }

        val contentWidth = contentWidth

        // Skips pre-layout passes and a zero content width, since the page division below would
        // otherwise divide by zero.
        if (state.isPreLayout || contentWidth == 0) {
            return
        }

        // 屏幕翻转时页面可能重置
        if (mLastLayoutWidth != 0 && mLastLayoutWidth != contentWidth) {
            mCurrentPage = Math.max(mCurrentPage, 0)
            mScrollOffset = mCurrentPage * contentWidth
        } else {
            mCurrentPage = mScrollOffset / contentWidth
        }

        // 页面越界时, 重定向到最后一页
        if (mCurrentPage >= pageCount) {
            mCurrentPage = pageCount - 1
            mScrollOffset = getCurrentPage() * contentWidth
        }

        mLastLayoutWidth = contentWidth

        val itemCount = itemCount
        // Sums occupied cells until the sum reaches pageStartCell, and the item where that happens
        // is laid out first. With one-cell items and start cell 6 this is item 6, while an item
        // straddling the page start is skipped.
        val pageStartCell = getPageStartCell()
        var cell = 0
        var i = 0
        while (i < itemCount) {
            if (cell >= pageStartCell) {
                break
            } else {
                val spanSize = spanSizeAt(i)
                cell += spanSize.occupiedColumnSpanSize * spanSize.occupiedRowSpanSize
            }
            i += 1
        }
        mFirstVisibleIndex = i
        mFirstVisibleCell = cell
        layoutItems(recycler)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val oldOffset: Int = mScrollOffset
        // Clamped to between 0 and range minus extent, and the returned delta is the distance
        // actually moved. For example, offset 1900, limit 2000 and dx 300 yield 100.
        mScrollOffset =
            Math.max(0, Math.min(
                computeHorizontalScrollRange(state) - computeHorizontalScrollExtent(state),
                mScrollOffset + dx))
        val delta: Int = mScrollOffset - oldOffset
        onLayoutChildren(recycler, state)
        // 回收多余的 view
        recycler.scrapList.filterNotNull().forEach {
            recycler.recycleView(it.itemView)
        }
        return delta
    }

    /**
     * Scraps all children, then lays out items from the first visible one. A view is added only if
     * its rectangle meets the window shifted by mScrollOffset; the rest are recycled.
     */
    private fun layoutItems(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val scrollWindowBounds = Rect(paddingLeft + mScrollOffset, paddingTop,
            width - paddingLeft - paddingRight + mScrollOffset,
            height - paddingTop - paddingBottom)
        var cell = mFirstVisibleCell
        var index = mFirstVisibleIndex
        val lastCell = getPageEndCell()
        val bounds = Rect()
        val contentSize = Size2()
        val itemSize = Size2()
        var i = mFirstVisibleIndex
        val itemCount = itemCount
        while (i < itemCount) {
            index = i
            val itemSpanSize = spanSizeAt(i)
            // Example with 3 columns and 6 cells per page: cell 14 is page 2, row 0, column 2.
            val page = cell / cellsPerPage
            val row = cell % cellsPerPage / columns
            val column = cell % cellsPerPage % columns
            val view = recycler.getViewForPosition(i)
            contentSize.width = itemWidth * itemSpanSize.contentColumnSpanSize
            contentSize.height = itemHeight * itemSpanSize.contentRowSpanSize
            val handled = computeItemRect(i, contentSize, bounds)
            // Passing contentWidth minus the content size as the width used limits the child to
            // the content size.
            measureChildWithMargins(view,
                contentWidth - contentSize.width,
                contentHeight - contentSize.height)
            itemSize.width = getDecoratedMeasuredWidth(view)
            itemSize.height = getDecoratedMeasuredHeight(view)

            if (handled) {
                // Override bounds are page-local, so only the page start is added; otherwise
                // bounds come from the offsets plus the measured size.
                bounds.offset(getColumnStart(page), 0)
            } else {
                val left: Int =
                    computeColumnOffset(page, itemWidth, column, itemSpanSize)
                val top: Int = computeRowOffset(page, itemHeight, row, itemSpanSize)
                bounds.set(left, top, left + itemSize.width, top + itemSize.height)
            }
            // Centers the measured view in its content area; for example, content 200 and measured
            // 160 give 20.
            val left: Int = (contentSize.width - itemSize.width) / 2
            val top: Int = (contentSize.height - itemSize.height) / 2
            if (Rect.intersects(scrollWindowBounds, bounds)) {
                addView(view)
                layoutDecorated(view,
                    bounds.left + left - mScrollOffset,
                    bounds.top + top,
                    bounds.right + left - mScrollOffset,
                    bounds.bottom + top)
            } else {
                removeAndRecycleView(view, recycler)
            }

            cell += itemSpanSize.occupiedColumnSpanSize * itemSpanSize.occupiedRowSpanSize
            // Stops once the cell count passes the last cell of the visible pages, at which point
            // index holds the last item handled.
            if (cell > lastCell) {
                break
            }
            i++
        }
        onLayoutFinished(mCurrentPage, mFirstVisibleIndex, index)
    }

    fun setSpanSizeLookup(spanSizeLookup: SpanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup
    }

}
