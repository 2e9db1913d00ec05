/*
 * Returns the left icon view from the item's binding, read each time it is invoked.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

internal class LeftIconClickListenerLambda(private val item: WMTableItem) : Function0<View?> {
    override fun invoke(): View {
        return item.binding.leftIcon
    }
}
