/*
 * Adapts a time zone view holder to the selection library: the position comes from
 * adapterPosition, and the selection key from the holder's itemId.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import androidx.recyclerview.selection.ItemDetailsLookup

internal class TimeZoneItemDetails(
    private val holder: TimeZoneRecyclerView.TimeZoneViewHolder
) : ItemDetailsLookup.ItemDetails<Long>() {

    override val position: Int get() {
        return holder.adapterPosition
    }

    /**
     * itemId is RecyclerView.NO_ID (-1) unless the adapter has stable ids.
     */
    override val selectionKey: Long? get() {
        return getItemKey()
    }

    fun getItemKey(): Long? {
        return holder.itemId
    }
}
