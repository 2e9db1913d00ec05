/*
 * Converts a dp spacing to pixels once and splits it into left and right insets around each
 * RecyclerView item. The last item gets no right inset.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 间隔
 */
class SpaceItemDecoration(space: Int, private val mContext: Context) : RecyclerView.ItemDecoration() {
    /**
     * dpToPx rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
     */
    private val spacingPx = dpToPx(space.toFloat(), mContext) // 间距（像素）

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Without an adapter, no offsets are set beyond the default ones.
        val adapter = parent.adapter ?: return
        val total = adapter.itemCount

        // Example with 28 px spacing: every item gets 14 px on the left, and all but the last also
        // 14 px on the right, so neighbours sit 28 px apart; a single item counts as the first and
        // keeps both insets.
        if (itemPosition == 0) {
            outRect.left = spacingPx / 2
            outRect.right = spacingPx / 2 // 第一项
        } else if (itemPosition == total - 1) {
            outRect.left = spacingPx / 2
            outRect.right = 0 // 最后一项
        } else {
            outRect.left = spacingPx / 2
            outRect.right = spacingPx / 2 // 中间项
        }
    }

    private fun dpToPx(dp: Float, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
