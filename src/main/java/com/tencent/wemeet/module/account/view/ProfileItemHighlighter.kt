/*
 * Per-item MenuView callback that gives a long-press helper to an item's row, but only when the
 * item's id is in the profile view's longClickList.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewLongClickHelper

class ProfileItemHighlighter(private val profileView: ProfileView, private val menuView: MenuView)
    : Function2<Int, MenuView.MenuItem, Unit> {

    fun highlightItem(index: Int, item: MenuView.MenuItem) {
        if (!profileView.longClickList.contains(item.itemId)) {
            return
        }

        // The menu child at the item's index is treated as its row, and the helper gets a
        // ProfileLongPressListener bound to this item.
        ViewLongClickHelper.create(menuView.getChildAt(index), 1,
            ProfileLongPressListener(profileView, item))
    }

    override fun invoke(index: Int, item: MenuView.MenuItem) {
        highlightItem(index, item)
    }
}
