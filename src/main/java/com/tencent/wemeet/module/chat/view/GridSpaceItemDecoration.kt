/*
 * Sets the spacing around each cell of a grid list, using pixel sizes looked up by key, with or
 * without space on the outer edges.
 */
package com.tencent.wemeet.module.chat.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val spaceValues: HashMap<String, Int>,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        itemPosition: Int,
        parent: RecyclerView,
    ) {
        // Each of the four keys must be in the map, or the !! throws a NullPointerException.
        val column = itemPosition % spanCount
        // Example with spanCount 3 and 30 px on both sides: with edges, left/right come out as
        // 30/10, 20/20 and 10/30; without edges, as 0/20, 10/10 and 20/0. Either way every gap
        // between columns is 30.
        if (includeEdge) {
            outRect.left =
                spaceValues["left_space"]!! - column * spaceValues["left_space"]!! / spanCount
            outRect.right = (column + 1) * spaceValues["right_space"]!! / spanCount
            if (itemPosition < spanCount) {
                outRect.top = spaceValues["top_space"]!!
            }
            outRect.bottom = spaceValues["bottom_space"]!!
        } else {
            outRect.left = column * spaceValues["left_space"]!! / spanCount
            outRect.right =
                spaceValues["right_space"]!! - (column + 1) * spaceValues["right_space"]!! / spanCount
            if (itemPosition >= spanCount) {
                outRect.top = spaceValues["top_space"]!!
            }
        }
    }

    companion object
}
