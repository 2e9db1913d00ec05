/*
 * Bridges sub-search callbacks to PrivateChatSelectMemberView. It selects updated users, ignores
 * removals, and drives the search layout's word and state.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SubSearchView
import com.tencent.wemeet.sdk.view.setVisible

class SubSearchListener(private val selectMemberView: PrivateChatSelectMemberView) :
    SubSearchView.SubSearchCallback {

    override fun onUserMapUpdated(map: Variant.Map) {
        selectMemberView.onItemSelected(map)
    }

    override fun onUserMapRemoved(map: Variant.Map) {
        // do nothing
    }

    /**
     * Hides the result list and sets its search state to 4 before closing the search, so the
     * result view is reset first.
     */
    override fun cancel() {
        selectMemberView.binding.privateChatSearchResult.setVisible(false)
        selectMemberView.binding.privateChatSearchResult.setSearchState(4)
        selectMemberView.closeSearch()
    }

    /**
     * Only updates the search word, without changing panels.
     */
    override fun onSearchRequested(key: String) {
        selectMemberView.binding.rsvSearchLayout.setSearchWord(key)
    }

    /**
     * Unlike onSearchRequested, this also returns to the main panel and then resets the search
     * layout's state.
     */
    override fun onSearchSubmitted(key: String) {
        selectMemberView.binding.rsvSearchLayout.setSearchWord(key)
        selectMemberView.showMainPanel()
        selectMemberView.binding.rsvSearchLayout.resetSearchState()
    }

}
