/*
 * A () -> Unit callback that calls registerMeetingListListener on the given HomeMainView.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

internal class HomeMainViewInitViewCallback(private val mainView: HomeMainView) : () -> Unit {
    override fun invoke() {
        mainView.registerMeetingListListener()
    }
}
