/*
 * Returns the left icon and its container from the item's binding as a two-view list.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

internal class ShowLeftIconLambda(private val item: WMTableItem) : Function0<List<View>> {
    override fun invoke(): List<View> {
        return listOf<View>(item.binding.leftIcon, item.binding.leftIconContainer)
    }
}
