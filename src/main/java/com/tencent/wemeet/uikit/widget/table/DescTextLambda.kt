/*
 * Supplies the table item it was built with, unchanged, on every invocation.
 */
package com.tencent.wemeet.uikit.widget.table

internal class DescTextLambda(private val item: WMTableItem) : Function0<WMTableItem> {
    override fun invoke(): WMTableItem {
        return item
    }
}
