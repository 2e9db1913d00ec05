/*
 * Long-press menu listener bound to one menu item. Action 1 asks the profile view to copy that
 * item's content; every other action is ignored.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewLongClickHelper

class ProfileLongPressListener(
    private val profileView: ProfileView,
    private val menuItem: MenuView.MenuItem
) : ViewLongClickHelper.MessageMenuListener {
    override fun onActionSelected(action: Int) {
        if (action == 1) {
            profileView.copyItemContent(menuItem)
        }
    }
}
