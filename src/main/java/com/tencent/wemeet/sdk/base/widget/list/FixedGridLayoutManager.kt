/*
 * Lays out items as a fixed rows-by-columns grid on each page and centers the whole grid inside
 * the content area. A partly filled last row and a partly filled last page are also centered. With
 * three rows or four columns, the cell height or width comes from a dimension resource instead of
 * the even split.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.graphics.Point
import android.graphics.Rect
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.Size2

open class FixedGridLayoutManager(rows: Int, columns: Int) : PageLayoutManager(rows, columns) {

    companion object

    /**
     * Example: 4 columns and 10 items give remainder 2, so positions 8 and 9 move right by (4 - 2)
     * * itemWidth / 2, which is one item width. When itemCount is a multiple of cellsPerPage,
     * yLastPageHead equals itemCount, so no position matches and every page centers all rows.
     */
    private fun computeItemOffset(position: Int): Point {
        val remainder = itemCount % columns
        var x = (contentWidth - columns * itemWidth) / 2
        if (remainder != 0) {
            val lastPageHead = itemCount - remainder
            if (position < itemCount && lastPageHead <= position) {
                val margin = (columns - remainder) * itemWidth
                x += margin / 2
            }
        }
        val yRemainder = itemCount % cellsPerPage
        val yLastPageHead = itemCount - yRemainder
        val rowSpanSize = if (position < itemCount && yLastPageHead <= position) {
            (yRemainder + columns - 1) / columns
        } else {
            rows
        }
        val y = (contentHeight - rowSpanSize * itemHeight) / 2
        return Point(x, y)
    }

    override val itemHeight: Int
        get() {
            if (rows == 3) {
                return DensityUtil.dp2px(R.dimen.wm_in_meeting_audio_item_height)
            }
            return super.itemHeight
        }

    override val itemWidth: Int
        get() {
            if (columns == 4) {
                return DensityUtil.dp2px(R.dimen.wm_in_meeting_audio_item_width)
            }
            return super.itemWidth
        }

    /**
     * These bounds are page-local, and PageLayoutManager adds the page start afterwards. size is
     * overwritten with the cell size, so the child is measured to exactly one cell.
     */
    override fun computeItemRect(position: Int, size: Size2, bounds: Rect): Boolean {
        val cell = (position % cellsPerPage)
        val row = cell / columns
        bounds.left = (cell % columns) * itemWidth
        bounds.top = row * itemHeight
        bounds.right = bounds.left + itemWidth
        bounds.bottom = bounds.top + itemHeight
        val offset = computeItemOffset(position)
        bounds.offset(offset.x, offset.y)
        size.width = bounds.width()
        size.height = bounds.height()
        return true
    }

}
