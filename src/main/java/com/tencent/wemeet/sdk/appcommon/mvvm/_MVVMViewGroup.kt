/*
 * A contract for a ViewGroup that builds ViewItem children from Variant.Map data through its
 * viewItemFactory and gets callbacks for single adds, updates and removals and for whole-list
 * changes. The self-referential bound makes V the implementing ViewGroup type.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.ViewGroup

import com.tencent.wemeet.sdk.appcommon.Variant

interface _MVVMViewGroup<V, ViewItem> : MVVMStatefulView where V : ViewGroup, V : _MVVMViewGroup<V, ViewItem> {
    interface ViewItemFactory<S> {
        fun createViewItem(parent: _MVVMViewGroup<*, S>, item: Variant.Map): S
    }

    fun onChildViewAdd(childItem: ViewItem)
    fun onChildViewsChanged(childrenItems: List<ViewItem>)
    fun onChildViewUpdate(childItem: ViewItem)
    fun onChildViewRemove(childItem: ViewItem)

    val viewItemFactory: ViewItemFactory<ViewItem>
}
