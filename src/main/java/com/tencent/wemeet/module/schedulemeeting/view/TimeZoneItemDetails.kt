package com.tencent.wemeet.module.schedulemeeting.view

import androidx.recyclerview.selection.ItemDetailsLookup

/**
 * Selection details backed by a view holder; the selection key is the holder's stable item id.
 */
class TimeZoneItemDetails(
    private val holder: TimeZoneRecyclerView.TimeZoneViewHolder
) : ItemDetailsLookup.ItemDetails<Long>() {

    override fun getPosition(): Int {
        // May be RecyclerView.NO_POSITION if the holder is not bound to an adapter position.
        return holder.adapterPosition
    }

    override fun getSelectionKey(): Long? {
        return getItemKey()
    }

    fun getItemKey(): Long? {
        return holder.itemId
    }
}
