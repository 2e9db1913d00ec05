/*
 * Relays search-list callbacks to the observer of an InMeetingSearchResultView, and drops each
 * call when that observer is null. Item callbacks map onto differently named observer methods:
 * onItemClick goes to onResultsUpdated, onItemAdd to onItemSelected, and onItemRemove to
 * onItemExposed.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * description :<分栏onChanged相关的监听>
 */
class InMeetingSearchListener(
        private val searchListView: InMeetingSearchResultView
) : SearchListView.SearchListCallback {
    override fun onItemClick(item: Variant.Map) {
        searchListView.observer?.onResultsUpdated(item)
    }

    override fun onItemAdd(it: Variant.Map) {
        searchListView.observer?.onItemSelected(it)
    }

    override fun onItemRemove(it: Variant.Map) {
        searchListView.observer?.onItemExposed(it)
    }

    override fun onSectionChanged(
            isAttendee: Boolean,
            isParticipant: Boolean,
            manualRefresh: Boolean
    ) {
        // Sections are rebuilt first, so the observer sees the new ones.
        searchListView.searchResultList.buildSections()
        searchListView.observer?.onSectionChanged(
                isAttendee,
                isParticipant, manualRefresh
        )
    }
}
