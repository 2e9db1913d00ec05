/*
 * Function object that, on each call, returns owner.binding.expandLayout as a plain View.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemDescLayoutVisible(val owner: WMExpandTableItem) : () -> View {
    override fun invoke(): View {
        return owner.binding.expandLayout
    }
}
