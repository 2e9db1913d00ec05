/*
 * Function object that returns owner.binding.tvCollapse, read through the getter on every invoke
 * rather than cached.
 */
package com.tencent.wemeet.uikit.widget.table

import android.widget.TextView

private class WMExpandTableItemCollapseText(val owner: WMExpandTableItem) : () -> TextView {

    private val collapseText: TextView
        get() = owner.binding.tvCollapse

    override fun invoke(): TextView {
        return collapseText
    }
}
