package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewLongClickHelper

class ProfileItemHighlighter(private val profileView: ProfileView, private val menuView: MenuView)
    : Function2<Int, MenuView.MenuItem2, Unit> {

    /**
     * Items whose id is not in the profile view's long-click list are skipped, so they get no
     * long-press listener.
     */
    fun highlightItem(index: Int, item: MenuView.MenuItem2) {
        if (!ProfileView.getLongClickListOf(profileView).contains(item.getItemId())) {
            return
        }

        // The item's position in the menu is assumed to match its child index in menuView.
        ViewLongClickHelper.attach(menuView.getChildAt(index), 1,
            ProfileLongPressListener(profileView, item))
    }

    override fun invoke(index: Int, item: MenuView.MenuItem2) {
        highlightItem(index, item)
    }
}
