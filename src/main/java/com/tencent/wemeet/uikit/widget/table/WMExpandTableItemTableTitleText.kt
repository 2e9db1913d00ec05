/*
 * Function object that returns owner.binding.tvContentTitle, read through the getter on every
 * invoke rather than cached.
 */
package com.tencent.wemeet.uikit.widget.table

import android.widget.TextView

private class WMExpandTableItemTableTitleText(val owner: WMExpandTableItem) : () -> TextView {
    private val tableTitleText: TextView
        get() = owner.binding.tvContentTitle

    override fun invoke(): TextView {
        return tableTitleText
    }
}
