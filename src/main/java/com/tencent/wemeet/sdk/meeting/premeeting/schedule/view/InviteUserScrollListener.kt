/*
 * Runs a scroll that was deferred while the list was moving. Once the RecyclerView settles to idle
 * and the list view has flagged a pending scroll, it scrolls to the stored position.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import androidx.recyclerview.widget.RecyclerView

class InviteUserScrollListener(private val listView: ScheduleInviteUserListView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE && listView.pendingScroll) {
            // The flag is cleared before the request, so each flagged scroll runs on one idle
            // transition only.
            listView.pendingScroll = false
            listView.requestScrollTo(listView.pendingPosition)

        }
    }
}
