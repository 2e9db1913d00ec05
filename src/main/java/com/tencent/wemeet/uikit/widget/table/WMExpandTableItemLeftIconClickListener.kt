/*
 * Function object that returns owner.binding.leftImageIcon as a View, read fresh on each call.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemLeftIconClickListener(val owner: WMExpandTableItem) : () -> View {
    override fun invoke(): View {
        return owner.binding.leftImageIcon
    }
}
