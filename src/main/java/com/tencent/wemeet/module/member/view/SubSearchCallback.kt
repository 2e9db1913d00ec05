/*
 * Relays events from the sub-search view to the member list held by the dialog, looking that view
 * up again on every call. Each handler does nothing when the lookup returns null, except that
 * cancel and submit still call showPreviousPanel.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SubSearchView

/**
 * 搜索弹窗，配合使用SubSearchView，负责收敛搜索聚合视图
 * 回调更新UserListMemberView中.
 */
class SubSearchCallback(private val fragment: UserListMeetingDialog) :
    SubSearchView.SubSearchCallback {
    override fun onUserMapUpdated(item: Variant.Map) {
        UserListMeetingDialog.getUserListMemberView(fragment)?.apply { handleContactsClick(item) } ?: return
    }

    override fun onUserMapRemoved(item: Variant.Map) {
        UserListMeetingDialog.getUserListMemberView(fragment)?.apply { handleInviteClick(item) } ?: return
    }

    override fun cancel() {
        //用户点击取消，应退出搜索态
        UserListMeetingDialog.getUserListMemberView(fragment)?.exitSearch()
        fragment.showPreviousPanel()
    }

    override fun onSearchRequested(content: String) {
        //补充搜索条中的内容
        UserListMeetingDialog.getUserListMemberView(fragment)?.binding?.userSearchBar?.setSearchText(content)
    }

    override fun onSearchSubmitted(content: String) {
        // Order matters: the text is placed in the search bar before the panel closes, and focus
        // is requested afterwards on the bar that is shown again.
        UserListMeetingDialog.getUserListMemberView(fragment)?.binding?.userSearchBar?.apply {
            setSearchText(content)
        }
        //用户点击提交，数据内容已经在搜索条中，关闭SearchView即可
        fragment.showPreviousPanel()
        //搜索条重新获取焦点
        UserListMeetingDialog.getUserListMemberView(fragment)?.binding?.userSearchBar?.requestSearchFocus()
    }
}
