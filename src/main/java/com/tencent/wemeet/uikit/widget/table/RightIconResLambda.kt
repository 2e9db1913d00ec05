/*
 * Returns the item's right IconButton, fetched from its binding each time it is invoked.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.widget.button.IconButton

internal class RightIconResLambda(private val item: WMTableItem) : Function0<IconButton> {
    override fun invoke(): IconButton {
        return item.binding.rightIcon
    }
}
