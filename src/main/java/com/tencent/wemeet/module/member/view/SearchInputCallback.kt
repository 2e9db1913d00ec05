/*
 * Forwards search bar events to the member list: text changes start a search with the new content,
 * gaining focus resumes the current search, and clearing leaves search entirely.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchInputView

/**
 * 负责接受搜索条传递过来的数据，以及实现与UserListMemberView的解耦
 */
class SearchInputCallback constructor(private val userListView: UserListMemberView):
    SearchInputView.SearchInputCallback {

    override fun onTextChanged(content: String?) {
        userListView.searchStateHelper.startSearchWith(content)
    }

    override fun onClear() {
        userListView.exitSearch()
    }

    override fun onFocusGained() {
        userListView.searchStateHelper.resumeSearch()
    }

}
