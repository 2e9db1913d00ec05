/*
 * Returns the right icon view from the item's binding when invoked.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

internal class ShowRightIconLambda(private val item: WMTableItem) : Function0<View?> {
    override fun invoke(): View {
        return item.binding.rightIcon
    }
}
