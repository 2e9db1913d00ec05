/*
 * Adapter base whose subclasses build holders by view type through a small inflater bound to the
 * parent RecyclerView.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ItemListAdapter<T : Any>(data: List<T> = ArrayList()) : AvatarListAdapter<T>(data) {

    /**
     * Inflating against viewParent applies its layout params, and attachToParent stays false by
     * default because RecyclerView adds child views itself.
     */
    class ViewHolderFactory(private val viewParent: ViewGroup, private val attachToParent: Boolean = false) {
        fun inflate(layoutId: Int): View {
            return LayoutInflater.from(viewParent.context)
                .inflate(layoutId, viewParent, attachToParent)
        }
    }

    abstract fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<T>

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<T> {
        return createViewHolder(ViewHolderFactory(parent), viewType)
    }
}
