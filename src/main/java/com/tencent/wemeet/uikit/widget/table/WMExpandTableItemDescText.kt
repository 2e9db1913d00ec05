/*
 * Function object that hands back the owner item itself, since the getter simply forwards owner.
 */
package com.tencent.wemeet.uikit.widget.table

private class WMExpandTableItemDescText(val owner: WMExpandTableItem) : () -> WMExpandTableItem {

    private val item: WMExpandTableItem
        get() = owner

    override fun invoke(): WMExpandTableItem {
        return item
    }
}
