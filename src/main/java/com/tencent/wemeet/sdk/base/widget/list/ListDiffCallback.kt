/*
 * Adapts the adapter's DiffCallback to DiffUtil, comparing the adapter's current items as the old
 * list against newList, position by position.
 */
package com.tencent.wemeet.sdk.base.widget.list

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback<T : Any>(
    private val itemCallback: AvatarListAdapter.DiffCallback<T>,
    private val adapter: AvatarListAdapter<T>,
    private val newList: List<T>
) : DiffUtil.Callback() {

    @Suppress("UNCHECKED_CAST")
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // adapter.items is read live, so the diff must run before the adapter swaps in newList, or
        // both sides would describe the same list.
        return itemCallback.areItemsTheSame(
            adapter.items[oldItemPosition],
            newList[newItemPosition]
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return itemCallback.areContentsTheSame(
            adapter.items[oldItemPosition],
            newList[newItemPosition]
        )
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return adapter.items.size
    }
}
