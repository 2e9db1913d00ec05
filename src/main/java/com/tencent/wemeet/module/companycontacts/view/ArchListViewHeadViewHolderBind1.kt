/*
 * Click handler that logs, then sends the list view's view model an event whose payload is the
 * header holder's section type as an integer Variant.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ArchListViewHeadViewHolderBind1(
    private val listView: ArchListView,
    private val holder: ArchListView.ContactsGeneralInfo
) : (View) -> Unit {
    override fun invoke(view: View) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // dataSectionType is read at click time, so a rebound holder sends its current section.
        listView.getViewModel().handle(531932, Variant.ofInt(holder.dataSectionType))
    }
}
