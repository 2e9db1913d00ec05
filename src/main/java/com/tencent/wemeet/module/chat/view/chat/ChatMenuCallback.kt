/*
 * Menu listener for a chat file item: a click on any entry dismisses the holder's menu, and an
 * updated entry list rebinds the menu to the anchor view.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.view.View
import com.tencent.wemeet.module.chat.view.menu.ChatMessageMenuListView
import com.tencent.wemeet.sdk.appcommon.Variant

class ChatMenuCallback(
    val menuHolder: ChatRecordListView.ViewHolderFile,
    val anchorView: View
) : ChatMessageMenuListView.MenuListener {
    override fun onItemClicked(item: Variant.Map) {
        menuHolder.menu?.dismiss()
    }

    override fun onListUpdated(menu: Variant.List) {
        menuHolder.menu?.bindMenu(anchorView, menu)
    }
}
