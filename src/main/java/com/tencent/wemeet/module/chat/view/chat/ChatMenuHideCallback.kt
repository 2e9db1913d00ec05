/*
 * When the message menu closes, calls the file holder's setItemBackground with false for the
 * anchor view.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.view.View
import com.tencent.wemeet.module.chat.view.menu.ChatMessageMenu

class ChatMenuHideCallback(val menuHolder: ChatRecordListView.ViewHolderFile, val anchorView: View) :
    ChatMessageMenu.DismissListener {
    override fun onDismiss() {
        menuHolder.setItemBackground(false, anchorView)
    }
}
