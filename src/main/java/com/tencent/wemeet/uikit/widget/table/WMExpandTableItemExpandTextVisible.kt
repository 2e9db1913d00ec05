/*
 * Function object that returns owner.binding.tvExpand typed as a plain View, read on each call.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemExpandTextVisible(val owner: WMExpandTableItem) : () -> View {
    override fun invoke(): View {
        return owner.binding.tvExpand
    }
}
