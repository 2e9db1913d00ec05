/*
 * Function object that returns the owner item typed as IStatefulView, because the getter forwards
 * owner on each invoke.
 */
package com.tencent.wemeet.uikit.widget.table

import com.tencent.wemeet.uikit.widget.IStatefulView

private class WMExpandTableItemViewState(val owner: WMExpandTableItem) : () -> IStatefulView {
    private val viewState: IStatefulView
        get() = owner

    override fun invoke(): IStatefulView {
        return viewState
    }
}
