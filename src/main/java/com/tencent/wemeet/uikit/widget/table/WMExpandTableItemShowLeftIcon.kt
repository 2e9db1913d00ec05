/*
 * Function object that returns a new two-element list, leftImageIcon then leftIconSpace, built
 * afresh from owner.binding on every invoke.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemShowLeftIcon(val owner: WMExpandTableItem) : () -> List<View> {
    private val leftIconViews: List<View>
        get() = listOf(owner.binding.leftImageIcon, owner.binding.leftIconSpace)

    override fun invoke(): List<View> {
        return leftIconViews
    }
}
