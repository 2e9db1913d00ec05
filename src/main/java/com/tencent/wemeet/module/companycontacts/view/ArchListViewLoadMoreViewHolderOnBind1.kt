/*
 * Click handler that logs, then sends the list view's view model one event with no payload. The
 * clicked view passed in is ignored.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ArchListViewLoadMoreViewHolderOnBind1(private val listView: ArchListView) : (View) -> Unit {
    override fun invoke(view: View) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        listView.getViewModel().handle(560717)
    }
}
