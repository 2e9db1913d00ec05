/*
 * Places every adapter item of a non-scrolling RecyclerView at an absolute rectangle supplied by
 * ItemRectProvider, so placement is decided entirely outside the layout manager. On each real
 * layout pass all attached views are scrapped, then each position is fetched, sized to its
 * rectangle, measured and laid out at the rectangle's edges.
 */
package com.tencent.wemeet.module.video.view

import android.graphics.Rect
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class CustomVideoLayoutManager(private val itemRects: ItemRectProvider) : RecyclerView.LayoutManager() {
    interface ItemRectProvider {
        fun getItemRect(position: Int): Rect
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun canScrollHorizontally(): Boolean = false

    override fun canScrollVertically(): Boolean = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // A pre-layout pass returns before detaching, leaving existing
        // children where they are.
        if (state?.isPreLayout == true || recycler == null) {
            return
        }
        detachAndScrapAttachedViews(recycler)
        if (itemCount > 0) {
            for (position in 0 until itemCount) {
                val view = recycler.getViewForPosition(position)
                val itemRect = itemRects.getItemRect(position)
                // Width and height go into the layout params before measuring so that
                // measureChildWithMargins gives exactly the rectangle's size; for example Rect(0,
                // 0, 320, 180) yields a 320x180 child placed at the origin.
                view.layoutParams.width = itemRect.width()
                view.layoutParams.height = itemRect.height()
                addView(view)
                measureChildWithMargins(view, 0, 0)
                layoutDecorated(
                    view, itemRect.left, itemRect.top,
                    itemRect.right, itemRect.bottom
                )
            }
        }
    }
}
