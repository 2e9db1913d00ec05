/*
 * Function object that, on each call, returns owner.binding.bottomLayout as a View.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemBottomLayoutVisible(val owner: WMExpandTableItem) : () -> View {
    override fun invoke(): View {
        return owner.binding.bottomLayout
    }
}
