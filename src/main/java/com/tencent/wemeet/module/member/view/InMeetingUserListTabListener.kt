/*
 * Relays the clicked tab index, unchanged and unchecked, to the in-meeting user list view's
 * mSwitchTabListener function.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator

/**
 * 参会人tab切换点击
 */
class InMeetingUserListTabListener(private val userListView: InMeetingUserListView) : UserListTabIndicator.OnTabClickListener {
    override fun onTabClick(idx: Int) {
        userListView.mSwitchTabListener.invoke(idx)
    }
}
