/*
 * Function object that returns owner.binding.tvExpand, read through the getter on every invoke and
 * never cached.
 */
package com.tencent.wemeet.uikit.widget.table

import android.widget.TextView

private class WMExpandTableItemExpandText(val owner: WMExpandTableItem) : () -> TextView {
    private val expandText: TextView
        get() = owner.binding.tvExpand

    override fun invoke(): TextView {
        return expandText
    }
}
