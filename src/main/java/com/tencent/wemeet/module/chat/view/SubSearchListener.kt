package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SubSearchView
import com.tencent.wemeet.sdk.view.setVisible

class SubSearchListener(private val selectMemberView: PrivateChatSelectMemberView) :
    SubSearchView.SubSearchCallback {

    override fun onUserMapUpdated(map: Variant.Map) {
        selectMemberView.selectMember(map)
    }

    /**
     * Removal of a user does not change the selection.
     */
    override fun onUserMapRemoved(map: Variant.Map) {
        // do nothing
    }

    /**
     * Hides and clears the results before closing the search.
     */
    override fun cancel() {
        selectMemberView.binding.searchResultView.setVisible(false)
        selectMemberView.binding.searchResultView.reset()
        PrivateChatSelectMemberView.closeSearch(selectMemberView)
    }

    override fun onSearchRequested(key: String) {
        selectMemberView.binding.searchResultView.search(key)
    }

    /**
     * Runs the search and returns to the main panel, then finishes the search.
     */
    override fun onSearchSubmitted(key: String) {
        selectMemberView.binding.searchResultView.search(key)
        PrivateChatSelectMemberView.showMainPanel(selectMemberView)
        selectMemberView.binding.searchResultView.finishSearch()
    }

}
