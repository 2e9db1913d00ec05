/*
 * Function object that returns owner.binding.tvExpandMore typed as a plain View, read on each
 * call.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemExpandMoreVisible(val owner: WMExpandTableItem) : () -> View {
    override fun invoke(): View {
        return owner.binding.tvExpandMore
    }
}
