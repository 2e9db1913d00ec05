/*
 * A clickable text span: if the view has launch parameters, a tap sends them with action 245120 to
 * the view model and then finishes the activity; otherwise the tap does nothing.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.text.style.ClickableSpan
import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class SummaryLinkSpan(private val view: AfterMeetingSummaryView) : ClickableSpan() {

    override fun onClick(widget: View) {
        val launchParams = view.launchParams ?: return
        view.viewModel.handle(245120, launchParams)
        view.activity.finish()
    }
}
