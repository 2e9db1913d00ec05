/*
 * Returns the item's left IconButton, read from its binding at each invocation.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.widget.button.IconButton

internal class LeftIconResLambda(private val item: WMTableItem) : Function0<IconButton> {
    override fun invoke(): IconButton {
        return item.binding.leftIcon
    }
}
