/*
 * Computes the rectangle for one video tile in a grid, with the policy chosen by how many tiles
 * share the page. Factory picks a policy from the tile count. With four columns, it uses how many
 * tiles fall on the index's page of four. Each policy fills a caller-supplied Rect, mostly by
 * delegating to General or to layoutGrid. layoutGrid fits cells to a fixed aspect ratio, centers
 * the grid, insets each cell by the gaps and centers a partly filled last row.
 */
package com.tencent.wemeet.module.video.view

import android.graphics.Rect

enum class ItemViewLayoutPolicy {
    Count1 {
        override fun layout(
            count: Int,
            index: Int,
            large44: Boolean,
            containerWidth: Int,
            containerHeight: Int,
            gapX: Int,
            gapY: Int,
            outRect: Rect
        ) {
            // A single tile fills the whole container and ignores the gaps.
            outRect.set(0, 0, containerWidth, containerHeight)
        }
    },

    Count2 {
        override fun layout(
            count: Int,
            index: Int,
            large44: Boolean,
            containerWidth: Int,
            containerHeight: Int,
            gapX: Int,
            gapY: Int,
            outRect: Rect
        ) {
            if (large44) {
                // With large44, General makes this 2 columns by 1 row at 16:9.
                General.layout(2, index, large44, containerWidth, containerHeight, gapX, gapY, outRect)
            } else {
                // Otherwise the two tiles stack as 2 rows of 1 column, still at 16:9.
                layoutGrid(
                    count = 2,
                    index = index,
                    rows = 2,
                    cols = 1,
                    ratio43 = 16.0f / 9,
                    containerWidth = containerWidth,
                    containerHeight = containerHeight,
                    gapX = gapX,
                    gapY = gapY,
                    outRect = outRect
                )
            }
        }
    },

    Count3 {
        override fun layout(
            count: Int,
            index: Int,
            large44: Boolean,
            containerWidth: Int,
            containerHeight: Int,
            gapX: Int,
            gapY: Int,
            outRect: Rect
        ) {
            General.layout(3, index, large44, containerWidth, containerHeight, gapX, gapY, outRect)
        }
    },

    Count4 {
        override fun layout(
            count: Int,
            index: Int,
            large44: Boolean,
            containerWidth: Int,
            containerHeight: Int,
            gapX: Int,
            gapY: Int,
            outRect: Rect
        ) {
            General.layout(4, index, large44, containerWidth, containerHeight, gapX, gapY, outRect)
        }
    },

    General {
        override fun layout(
            count: Int,
            index: Int,
            large44: Boolean,
            containerWidth: Int,
            containerHeight: Int,
            gapX: Int,
            gapY: Int,
            outRect: Rect
        ) {
            // Up to four tiles use two columns, more use three; rows round up, e.g. 7 tiles give 3
            // columns and 3 rows.
            val cols = if (count <= 4) 2 else 3
            val rows = (count + cols - 1) / cols
            // large44 picks landscape 16:9 cells, otherwise portrait 9:16.
            val ratio = when (large44) {
                true -> 16.0f / 9
                else -> 9.0f / 16
            }
            layoutGrid(
                count = count,
                index = index,
                rows = rows,
                cols = cols,
                ratio43 = ratio,
                containerWidth = containerWidth,
                containerHeight = containerHeight,
                gapX = gapX,
                gapY = gapY,
                outRect = outRect
            )
        }
    };

    // region layout declaration
    abstract fun layout(
        count: Int,
        index: Int,
        large44: Boolean,
        containerWidth: Int,
        containerHeight: Int,
        gapX: Int,
        gapY: Int,
        outRect: Rect
    )

    // Fits cells of the given aspect ratio into the grid and centers a partly filled last row.
    fun layoutGrid(
        count: Int,
        index: Int,
        rows: Int,
        cols: Int,
        ratio43: Float,
        containerWidth: Int,
        containerHeight: Int,
        gapX: Int,
        gapY: Int,
        outRect: Rect
    ) {
        var itemWidth = containerWidth / cols
        var itemHeight = containerHeight / rows
        // A cell wider than the ratio is narrowed to match its height; otherwise the height is cut
        // to match the width, with rounding. E.g. a 1000x600 container, 2 columns, 1 row, 16:9
        // gives 500x600; 0.83 < 1.78, so the height becomes 281.
        if (itemWidth.toFloat() / itemHeight > ratio43) {
            itemWidth = (ratio43 * itemHeight + 0.5f).toInt()
        } else {
            itemHeight = (itemWidth / ratio43 + 0.5f).toInt()
        }

        // Half the unused space centers the grid; in the example, extraHeight is (600-281)/2 =
        // 159.
        val extraWidth = (containerWidth - itemWidth * cols) / 2
        val extraHeight = (containerHeight - itemHeight * rows) / 2

        val rowIndex = index / cols
        // Half the gap is added before the cell and the full gap is taken from its size, so
        // neighbours end up gapX apart.
        val left = extraWidth + index % cols * itemWidth + gapX / 2
        val top = extraHeight + rowIndex * itemHeight + gapY / 2
        outRect.set(left, top, left + itemWidth - gapX, top + itemHeight - gapY)

        // In the last row, tiles shift right by half the empty slots; e.g. 5 tiles in 3 columns
        // leave 2 filled, shifted by half an item width.
        if (rowIndex == rows - 1) {
            val remainder = count % cols
            if (remainder != 0) {
                outRect.offset((cols - remainder) * itemWidth / 2, 0)
            }
        }
    }
    // endregion

    companion object Factory {

        /*
        布局分类
         */
        fun forLayout(index: Int, count: Int, cols: Int): ItemViewLayoutPolicy {
            // With four columns, only totals of 1 to 3 map directly. Larger totals split into
            // pages of four, and tmpCount is the tile count on the index's page. E.g. count 6,
            // index 5: the page starts at 4 and holds 2, so Count3 is used.
            if (cols == 4) {
                return when (count) {
                    1 -> Count1
                    2 -> Count2
                    3 -> Count3
                    else -> {
                        val tmpCount = minOf(count - index / 4 * 4, 4)
                        if (tmpCount == 1 || tmpCount == 2 || tmpCount == 3) Count3 else Count4
                    }
                }
            }
            // Other column counts choose by total, and five or more tiles go to General.
            return when (count) {
                1 -> Count1
                2 -> Count2
                3 -> Count3
                4 -> Count4
                else -> General
            }
        }
    }
}
