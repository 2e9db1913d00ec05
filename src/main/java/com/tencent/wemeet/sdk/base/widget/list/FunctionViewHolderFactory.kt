/*
 * Builds holders by inflating layoutId into the parent without attaching it and passing the view
 * to creator; ListAdapter's lambda constructor wraps its arguments in this.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class FunctionViewHolderFactory<T : Any>(
    private val creator: (View) -> BaseViewHolder<T>,
    private val layoutId: Int
) :
    ListAdapter.ViewHolderFactory<T> {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return creator(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }
}
