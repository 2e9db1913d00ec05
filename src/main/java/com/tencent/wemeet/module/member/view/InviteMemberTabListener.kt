/*
 * Relays the clicked tab index, unchanged, to the invite member tab view's mSwitchTabListener
 * function.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator

class InviteMemberTabListener(private val tabView: InviteMemberTabView) : UserListTabIndicator.OnTabClickListener {
    override fun onTabClick(idx: Int) {
        tabView.mSwitchTabListener(idx)
    }
}
