/*
 * Link-tap callback that reads click_url from contentMap when invoked, not at construction, and
 * sends it with event 48.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class PrivacyAlertLinkAction(
    private val meetingView: InMeetingView,
    private val contentMap: Variant.Map
) : () -> Unit {
    override fun invoke() {
        meetingView.viewModel.handle(48, Variant.ofMap("click_url" to contentMap.getString("click_url")))
    }
}
