/*
 * Function object that returns owner.binding.leftImageIcon typed as IconButton, so callers get its
 * button API; it is read again on each invoke.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.widget.button.IconButton

private class WMExpandTableItemLeftIconRes(val owner: WMExpandTableItem) : () -> IconButton {

    private val leftIcon: IconButton
        get() = owner.binding.leftImageIcon

    override fun invoke(): IconButton {
        return leftIcon
    }
}
