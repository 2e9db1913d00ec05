/*
 * Returns the captured table item, typed as IStatefulView, on each call.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.widget.IStatefulView

internal class ViewStateLambda(private val item: WMTableItem) : Function0<IStatefulView> {
    override fun invoke(): IStatefulView {
        return item
    }
}
