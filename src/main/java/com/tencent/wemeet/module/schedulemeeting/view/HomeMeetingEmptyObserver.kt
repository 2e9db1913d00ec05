/*
 * Runs only when the meeting adapter signals a full change. It sets an accessibility description
 * on the empty list and clears it otherwise, and it tells the empty-state listener whether the
 * recycler's adapter has no items. Item range notifications do not reach it, because only
 * onChanged is overridden.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MeetingRecyclerView

class HomeMeetingEmptyObserver(
    private val view: HomeMeetingListView,
    private val recycler: MeetingRecyclerView
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        if (view.adapter.itemCount == 0) {
            recycler.contentDescription =
                view.context.getString(R.string.wm_abt_home_empty_meeting_list)
        } else {
            recycler.contentDescription = null
        }
        view.meetingListEmptyListener?.onStateChanged(recycler.adapter?.itemCount == 0)
    }
}
