package com.tencent.wemeet.module.historicalmeetings.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MeetingRecyclerView

/**
 * Watches the adapter data of the meeting list and tells the history view whether the list is empty
 */
class HistoryAdapterObserver(private val historyView: HistoryMeetingView, private val meetingRecyclerView: MeetingRecyclerView) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        // Only full data changes update visibility; range notifications are not handled, and a
        // removed adapter throws here.
        val empty = meetingRecyclerView.adapter!!.itemCount == 0
        historyView.applyEmptyState(empty)
    }

}
