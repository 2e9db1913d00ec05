/*
 * Function object that returns owner.binding.verticalDivider as a View, read fresh on each call.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemVerticalDividerVisible(val owner: WMExpandTableItem) : () -> View {
    override fun invoke(): View {
        return owner.binding.verticalDivider
    }
}
