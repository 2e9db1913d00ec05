/*
 * Passes search box events from InmeetingInviteWeworkView to its view model. Each text change is
 * sent as a map under "search_text", which may hold null. Clearing the search hides the cancel
 * button of the search field.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchInputView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SelectionCallback(private val weworkView: InmeetingInviteWeworkView) : SearchInputView.SearchInputCallback {

    override fun onFocusGained() {
    }

    override fun onTextChanged(text: String?) {
        weworkView.getViewModel().handle(
            726687373, Variant.CREATOR.ofMap(
                "search_text" to text

            )
        )

    }

    override fun onClear() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "jdoe cancelSearch", null, "unknown_file", "unknown_method", 0)
        weworkView.binding.etSearch.hideCancelButton()
    }
}
