/*
 * Switches the meeting info view between its two panels and notifies its view model of each tab
 * choice.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.uikit.widget.WMTabBar

class TabChangeListener(
    private val view: MeetingInfoView,
    private val userListPanel: ViewGroup,
    private val infoPanel: ViewGroup
) : WMTabBar.OnTabChangeListener {

    override fun onTabSelected(position: Int) {
        // Tab 0 shows the info panel. Any other position shows the user list. Hidden panels are
        // INVISIBLE, so they keep their layout space.
        if (position == 0) {
            view.getViewModel().handle(5)
            userListPanel.visibility = View.INVISIBLE
            infoPanel.visibility = View.VISIBLE
        } else {
            view.getViewModel().handle(6)
            userListPanel.visibility = View.VISIBLE
            infoPanel.visibility = View.INVISIBLE
        }
    }
}
