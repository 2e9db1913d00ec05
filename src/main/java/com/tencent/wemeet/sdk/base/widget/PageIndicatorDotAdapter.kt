package com.tencent.wemeet.sdk.base.widget

import com.tencent.wemeet.sdk.base.widget.list.ListAdapter

class PageIndicatorDotAdapter(
    private val dotView: PageIndicatorDotView,
    owner: PageIndicatorDotView.Owner,
    initIndex: Int
) :
    ListAdapter(owner, initIndex) {

    /**
     * There is no item data: getItem reports the position to onItemChanged, empty here, and
     * returns Unit.
     */
    override fun getItem(position: Int): Any {
        onItemChanged(position)
        return Unit
    }

    override val itemCount: Int get() {
        // The count follows the dot view's page count.
        return dotView.getPageCount()
    }

    fun onItemChanged(position: Int) {
    }
}
