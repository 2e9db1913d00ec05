/*
 * Feeds a list with one Unit item per page reported by the dot view's getPageCount, so the items
 * carry no data.
 */
package com.tencent.wemeet.sdk.base.widget

import android.view.View
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter

class PageIndicatorDotAdapter(
    private val dotView: PageIndicatorDotView,
    viewHolderCreator: (View) -> BaseViewHolder<Unit>,
    layoutId: Int
) :
    ListAdapter<Unit>(viewHolderCreator, layoutId) {

    /**
     * getItem passes the position to onItemChanged, which does nothing here.
     */
    override fun getItem(pos: Int): Unit {
        onItemChanged(pos)
        return Unit
    }

    override fun getItemCount(): Int {
        return dotView.getPageCount()
    }

    fun onItemChanged(position: Int) {
    }
}
