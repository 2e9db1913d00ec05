/*
 * Routes search result view events into the member list and its search state. Updated results and
 * selected or exposed items are handed to UserListMemberView methods, section visibility changes
 * go out as a sticky MeetingStateEvent, and a dismiss request ends the search.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.event.MeetingStateEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView
import org.greenrobot.eventbus.EventBus

/**
 * 负责桥接SearchResultView与UserListMemberView
 */
class SearchResultCallback constructor(private val userListView: UserListMemberView) :
    InMeetingSearchResultView.SearchResultCallback {

    override fun onResultsUpdated(item: Variant.Map){
        userListView.showWaitingMemberMenu(item)
    }

    override fun onItemSelected(item: Variant.Map) {
        userListView.handleContactsClick(item)
    }

    override fun onItemExposed(item: Variant.Map) {
        userListView.handleInviteClick(item)
    }

    override fun onSectionChanged(show: Boolean, animated: Boolean, incrementalUpdate: Boolean) {
        // Sticky posting keeps the latest state, so subscribers that register later still receive
        // it.
        EventBus.getDefault().postSticky(MeetingStateEvent(show, animated, incrementalUpdate))
    }

    override fun onDismissRequested() {
        userListView.searchStateHelper.dismissSearch()
    }

}
