/*
 * Relays the clicked tab index, unchanged, to the waiting room tab view's mSwitchTabListener
 * function.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator

/**
 * 等候室tab切换点击
 */
class WaitingRoomTabClickListener(private val waitingRoomTabView: WaitingRoomTabView) : UserListTabIndicator.OnTabClickListener {
    override fun onTabClick(idx: Int) {
        waitingRoomTabView.mSwitchTabListener.invoke(idx)
    }
}
