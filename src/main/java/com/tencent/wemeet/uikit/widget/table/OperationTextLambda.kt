/*
 * Returns the same captured table item on every invocation.
 */
package com.tencent.wemeet.uikit.widget.table

internal class OperationTextLambda(private val item: WMTableItem) : Function0<WMTableItem> {
    override fun invoke(): WMTableItem {
        return item
    }
}
