/*
 * Adapter that delegates holder creation to a ViewHolderFactory. The factory is either passed in
 * directly or built from a view-to-holder lambda plus a layout id, and callers can replace the
 * whole item list.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.util.log.LogTag

open class ListAdapter<T : Any> : AvatarListAdapter<T> {

    constructor(factory: ViewHolderFactory<T>, list: List<T> = ArrayList()) : super(list) {
        this.factory = factory
    }

    constructor(viewHolderCreator: (View) -> BaseViewHolder<T>, layoutId: Int, data: List<T> = ArrayList()) : super(
        data
    ) {
        factory = FunctionViewHolderFactory(viewHolderCreator, layoutId)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<T> {
        LogTag.DEFAULT
        return factory.createViewHolder(parent, viewType)
    }

    /** Replaces the rows with a copy of [list] and redraws them. */
    fun setDataList(list: List<T>) {
        // toMutableList copies the list, so later edits to the caller's list do not reach the rows
        // until setDataList is called again; notifyDataSetChanged then rebinds every row.
        items = list.toMutableList()
        notifyDataSetChanged()
    }

    fun getDataList(): List<T> = items

    private val factory: ViewHolderFactory<T>

    interface ViewHolderFactory<T : Any> {
        fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>
    }
}
