/*
 * Function object that returns owner.binding.tvExpandMore, read through the getter on every invoke
 * rather than cached.
 */
package com.tencent.wemeet.uikit.widget.table

import android.widget.TextView

private class WMExpandTableItemExpandMoreText(val owner: WMExpandTableItem) : () -> TextView {

    private val expandMoreText: TextView
        get() = owner.binding.tvExpandMore

    override fun invoke(): TextView {
        return expandMoreText
    }
}
