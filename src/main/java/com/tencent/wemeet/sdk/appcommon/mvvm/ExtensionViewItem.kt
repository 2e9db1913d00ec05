/*
 * Pairs a view with properties taken from one Variant map; the view is found in an
 * IndirectRefTable under the map's integer "view" entry. The companion's overloads resolve a
 * single map or a whole list through the parent's childrenRefTable, and Factory plugs this into
 * group item creation. applyPropertiesToView pushes only the visible flag onto the view.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.reference.IndirectRefTable
import com.tencent.wemeet.sdk.appcommon.reference.getOrThrow
import com.tencent.wemeet.sdk.view.setVisible

class ExtensionViewItem(
    val view: View,
    val properties: ExtensionViewProperties,
) {
    fun applyPropertiesToView() {
        view.setVisible(properties.visible)
    }

    override fun toString(): String {
        return "ExtensionViewItem(view=$view, properties=$properties)"
    }

    object Factory : _MVVMViewGroup.ViewItemFactory<ExtensionViewItem> {
        override fun createViewItem(parent: _MVVMViewGroup<*, ExtensionViewItem>, item: Variant.Map): ExtensionViewItem {
            return ExtensionViewItem.from(parent, item)
        }
    }

    companion object {
        /**
         * The table is fetched once and shared by every element, so all items resolve against the
         * same table in list order.
         */
        fun from(parent: _MVVMViewGroup<*, ExtensionViewItem>, list: Variant.List): List<ExtensionViewItem> {
            val refTypeTable = parent.getMvvmContext().childrenRefTable
            return list.map {
                val map = it
                from(refTypeTable, map)
            }
        }

        internal fun from(parent: _MVVMViewGroup<*, ExtensionViewItem>, properties: Variant.Map): ExtensionViewItem {
            return from(parent.getMvvmContext().childrenRefTable, properties)
        }

        /**
         * The same map feeds both the view lookup and ExtensionViewProperties, so "view" must be
         * an integer key present in refTable.
         */
        internal fun from(refTable: IndirectRefTable<View>, properties: Variant.Map): ExtensionViewItem {
            val view = refTable.getOrThrow(properties.getInteger("view"))
            return ExtensionViewItem(view, ExtensionViewProperties(properties))
        }
    }
}
