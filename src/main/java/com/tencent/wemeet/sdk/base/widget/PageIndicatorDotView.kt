/*
 * Shows page dots as the rows of a horizontal list. The current page gets one image and every
 * other row gets another. onPageChanged stores the page count and the current index, then rebinds
 * all rows. Each DotViewHolder picks its image by comparing its own position with currentPage.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

public class PageIndicatorDotView : RecyclerView, PageChangeListener {

    private var pageCount: Int = 0
    private var currentPage: Int = 0

    private var currentPageDrawable: Int = 0

    private var otherPageDrawable: Int = 0

    public constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            1f
        )
        val itemLayout = R.layout.wm_item_page_indicator
        adapter = PageIndicatorDotAdapter(this, { DotViewHolder(it) }, itemLayout)
    }

    /**
     * Rows carry no data of their own. The image comes from the view's current state, so a row is
     * only right once it has been rebound.
     */
    internal inner class DotViewHolder(itemView: View) :
        BaseViewHolder<Unit>(itemView) {

        override fun onBind(position: Int, data: Unit) {
            (itemView as ImageView).setImageResource(
                if (position == currentPage) {
                    currentPageDrawable
                } else {
                    otherPageDrawable
                }
            )
        }
    }

    /**
     * Neither drawable setter rebinds anything. A new image appears only when rows are next bound,
     * for example after onPageChanged.
     */
    public fun setCurrentPageDrawable(drawableId: Int) {
        currentPageDrawable = drawableId
    }

    public fun setOtherPageDrawable(drawableId: Int) {
        otherPageDrawable = drawableId
    }

    public fun getPageCount(): Int = pageCount

    /**
     * notifyDataSetChanged rebinds every row, so both the old and the new current dot switch their
     * image.
     */
    override fun onPageChanged(data: PageIndicatorData) {
        pageCount = data.totalPages
        currentPage = data.currentPage
        adapter?.notifyDataSetChanged()
    }
}
