/*
 * Wraps a row index as a no-argument callback that passes the index to onSelected.
 */
package com.tencent.wemeet.module.invite.activity

internal class SetDataSelection(
    private val onSelected: (Int) -> Unit,
    private val index: Int
) : Function0<Unit> {

    override fun invoke() {
        this.onSelected(index)
    }
}
