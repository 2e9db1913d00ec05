/*
 * Finishes the summary activity whenever the webinar view asks to close.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

class WebinarSummaryListener(private val activity: AfterMeetingWebinarSummaryActivity) : AfterMeetingWebinarSummaryView.WebinarCallback {

    override fun onRequestClose() {
        activity.finishActivity()
    }
}
