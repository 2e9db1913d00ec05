/*
 * Switches the member lists by tab: index 0 shows the main list and 1 shows the waiting-room list,
 * while any other index hides both.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator
import com.tencent.wemeet.sdk.view.setVisible

class TabIndicatorListener(private val selectMemberView: PrivateChatSelectMemberView) :
    UserListTabIndicator.OnTabClickListener {

    override fun onTabClick(idx: Int) {
        selectMemberView.binding.rvListMemberSelect.setVisible(idx == 0)
        selectMemberView.binding.waitingRoomMembersRV.setVisible(idx == 1)
        // The index is stored only when tabItem is set; a null tabItem leaves only the visibility
        // change.
        val tabItem = selectMemberView.tabItem ?: return
        tabItem.indicatorIndex = idx
    }

}
