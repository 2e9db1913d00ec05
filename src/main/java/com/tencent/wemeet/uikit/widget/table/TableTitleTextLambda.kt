/*
 * Hands back the captured table item unchanged on each invocation.
 */
package com.tencent.wemeet.uikit.widget.table

internal class TableTitleTextLambda(private val item: WMTableItem) : Function0<WMTableItem> {
    override fun invoke(): WMTableItem {
        return item
    }
}
