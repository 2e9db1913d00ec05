package com.github.library.utils.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

private fun RecyclerView.spanCountOf(): Int = (layoutManager as? GridLayoutManager)?.spanCount ?: 1

private fun RecyclerView.spanIndexOf(position: Int): Int {
    val grid = layoutManager as? GridLayoutManager ?: return 0
    return grid.spanSizeLookup.getSpanIndex(position, grid.spanCount)
}

/** Whether the item at the position starts its row (first column of a grid; always in a list). */
fun RecyclerView.getSpanIndexForStart(position: Int): Boolean = spanIndexOf(position) == 0

/** Whether the item at the position ends its row (last column of a grid; always in a list). */
fun RecyclerView.getSpanIndexForEnd(position: Int): Boolean {
    val grid = layoutManager as? GridLayoutManager ?: return true
    val size = grid.spanSizeLookup.getSpanSize(position)
    return spanIndexOf(position) + size == grid.spanCount
}

/** Whether the item at the position lies in the last [rowCount] rows of the list. */
fun RecyclerView.getGroupIndex(position: Int, rowCount: Int): Boolean {
    val count = adapter?.itemCount ?: return false
    val grid = layoutManager as? GridLayoutManager
    if (grid == null) return position >= count - rowCount
    val lookup = grid.spanSizeLookup
    val lastGroup = lookup.getSpanGroupIndex(count - 1, grid.spanCount)
    return lookup.getSpanGroupIndex(position, grid.spanCount) > lastGroup - rowCount
}

@JvmName("spanIndexForStartOf")
fun getSpanIndexForStart(recyclerView: RecyclerView, position: Int): Boolean = recyclerView.getSpanIndexForStart(position)

@JvmName("spanIndexForEndOf")
fun getSpanIndexForEnd(recyclerView: RecyclerView, position: Int): Boolean = recyclerView.getSpanIndexForEnd(position)

@JvmName("groupIndexOf")
fun getGroupIndex(recyclerView: RecyclerView, position: Int, rowCount: Int): Boolean = recyclerView.getGroupIndex(position, rowCount)

/**
 * Reports vertical scrolling: [scrolling] while the list moves; when it comes to rest,
 * [never] if the list cannot scroll at all, [whenFirstVisible] if its first item shows, else
 * [otherwise].
 */
fun RecyclerView.addOnVerticalScrollListener(
    never: () -> Unit,
    whenFirstVisible: () -> Unit,
    otherwise: () -> Unit,
    scrolling: () -> Unit
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                scrolling()
                return
            }
            val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
            when {
                !recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1) -> never()
                first == 0 -> whenFirstVisible()
                else -> otherwise()
            }
        }
    })
}

