/*
 * Forwards page changes to the meeting view: it stores the new page, refreshes the page indicator,
 * then reports the page to the view model.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

class PageChangeRelay(
    private val meetingView: AfterScheduledMeetingView
) : AfterScheduledMeetingRecycleView.OnPageChangeListener {
    override fun onPageChanged(currentPage: Int, total: Int) {
        // Stored first so the indicator and the event both read this value.
        meetingView.currentPage = currentPage
        meetingView.updatePageIndicator(meetingView.currentPage, total)
        meetingView.getViewModel()
            .handle(
                689092,
                Variant.ofMap("current_page" to meetingView.currentPage)
            )
    }
}
