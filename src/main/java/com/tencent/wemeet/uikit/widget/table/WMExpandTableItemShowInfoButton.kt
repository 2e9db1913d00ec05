/*
 * Function object that returns a new two-element list, rightIconSpace then infoButton, built
 * afresh from owner.binding on every invoke.
 */
package com.tencent.wemeet.uikit.widget.table

import android.view.View

private class WMExpandTableItemShowInfoButton(val owner: WMExpandTableItem) : () -> List<View> {
    private val infoButtonViews: List<View>
        get() = listOf(owner.binding.rightIconSpace, owner.binding.infoButton)

    override fun invoke(): List<View> {
        return infoButtonViews
    }
}
