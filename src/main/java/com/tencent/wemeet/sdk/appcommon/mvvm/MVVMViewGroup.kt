/*
 * Mirrors a list of ExtensionViewItem children into an Android ViewGroup. A full refresh through
 * onChildViewsChanged runs the Start, Iterate and End hooks in that order, so implementers can
 * override one phase alone. Single add, remove and update calls touch only the affected child.
 * Items are made by ExtensionViewItem.Factory, and parents attach before children unless
 * attachOrder is overridden.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.ViewGroup

interface MVVMViewGroup<V> : _MVVMViewGroup<V, ExtensionViewItem>
        where V : ViewGroup, V : MVVMViewGroup<V> {

    val attachOrder: ViewTreeAttachOrder
        get() = ViewTreeAttachOrder.ParentFirst

    override val viewItemFactory: _MVVMViewGroup.ViewItemFactory<ExtensionViewItem>
        get() = ExtensionViewItem.Factory

    // Rebuilds the children: clears the group, re-adds every item in order and applies its properties.
    override fun onChildViewsChanged(childrenItems: List<ExtensionViewItem>) {
        val group = asViewGroup()
        // Start must run first because its default empties the group; re-adding a view that still
        // has this parent makes addView throw.
        onChildViewsChangedStart()
        for (item in childrenItems) {
            onChildViewsChangedIterate(item, group)
            // Here properties are applied after the view is added, whereas onChildViewAdd applies
            // them before adding.
            onChildViewUpdate(item)
        }
        onChildViewsChangedEnd()
    }

    fun onChildViewsChangedStart() {
        asViewGroup.removeAllViews()
    }

    fun onChildViewsChangedIterate(item: ExtensionViewItem, parent: V) {
        parent.addView(item.view)
    }

    fun onChildViewsChangedEnd() {}

    override fun onChildViewAdd(childItem: ExtensionViewItem) {
        asViewGroup().apply {
            childItem.applyPropertiesToView()
            addView(childItem.view)
        }
    }

    override fun onChildViewRemove(childItem: ExtensionViewItem) {
        asViewGroup().removeView(childItem.view)
    }

    override fun onChildViewUpdate(childItem: ExtensionViewItem) {
        childItem.applyPropertiesToView()
    }
}
