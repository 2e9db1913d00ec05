/*
 * Logs, then forwards the event to the list view's deptClickCallback; when that callback is null,
 * only the log happens.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ArchListViewArchViewHolderOnBind1(private val listView: ArchListView) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        listView.deptClickCallback?.invoke()
    }
}
