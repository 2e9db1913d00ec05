/*
 * Base holder for list rows of type T. bind and bindPayloads store the item in data and then call
 * the matching subclass hook, while the click hooks and the touch-listener and clickability
 * switches are left for subclasses to override.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** 绑定数据时触发 ([bind]) */
    abstract fun onBind(position: Int, item: T)

    /** 绑定数据时触发 ([bindPayloads]) */
    open fun onBindWithPayloads(position: Int, item: T, payloads: MutableList<Any>) {}

    @CallSuper
    open fun onClick2(position: Int, item: T) {

    }

    @CallSuper
    open fun onLongClick(position: Int, item: T) {

    }

    @CallSuper
    open fun onDoubleClick(position: Int, item: T) {

    }

    /**
     * data is assigned before onBind runs, so the hook can already read data.
     */
    fun bind(position: Int, item: T) {
        data = item
        onBind(position, item)
    }

    open fun getTouchListener(): View.OnTouchListener? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    open fun isItemClickable(): Boolean {
        return true
    }

    fun bindPayloads(position: Int, item: T, payloads: MutableList<Any>) {
        data = item
        onBindWithPayloads(position, item, payloads)
    }

    /**
     * Reading data before the first bind or bindPayloads call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: T
}
