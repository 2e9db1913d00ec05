package com.tencent.wemeet.module.video.view

/**
 * 视频列表：在普通列表之上记录宫格的行列数和宫格起始位置，供分页布局使用。
 *
 * Items before [gridStartIndex] (the big view and the two-member page) each fill a page; the tiles
 * from there on are laid out [rowCount] x [columnCount] per page.
 */
class VideoList<T : Any>(
    private val list: MutableList<T>,
    private val rows: Int,
    private val columns: Int,
    private val gridStart: Int
) : MutableList<T> by list {

    /**
     * Position of the item being laid out; page start and page size are taken from its page.
     */
    var layoutPosition: Int = 0

    fun items(): List<T> = list

    fun rowCount(): Int = rows

    fun columnCount(): Int = columns

    fun pageSize(): Int = rows * columns

    fun gridStartIndex(): Int = gridStart

    fun gridItemCount(): Int = (size - gridStart).coerceAtLeast(0)

    /**
     * First position of the tile page that holds [layoutPosition].
     */
    fun pageStartPosition(): Int {
        if (layoutPosition < gridStart) return layoutPosition
        return gridStart + (layoutPosition - gridStart) / pageSize() * pageSize()
    }

    /**
     * Number of tiles on the page that holds [layoutPosition]; the last page may be short.
     */
    fun currentPageSize(): Int {
        if (layoutPosition < gridStart) return 1
        return minOf(pageSize(), size - pageStartPosition())
    }

    override fun toString(): String {
        return "VideoList(size=$size, rows=$rows, columns=$columns, gridStart=$gridStart)"
    }
}
