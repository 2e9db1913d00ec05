/*
 * Converts chat message data pushed by the view model into ChatMessage objects and appends them to
 * the shared ChatManager.messages list. It then asks ChatManager to notify its observers so the
 * list on screen refreshes. It also passes the text for an empty discussion up to its parent,
 * which must be a LivePlayerDiscussionView.
 */
package com.tencent.wemeet.module.chat.view.live

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.livechat.ChatManager
import com.tencent.wemeet.sdk.livechat.ChatMessage
import com.tencent.wemeet.sdk.livechat.ChatMessageContent

@WemeetModule(name = "chat")
class LiveChatReceiverView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 834658972

    @VMProperty(name = 159745)
    fun onBindMessageElem(data: Variant.Map) {
        val msgIsSelf = data.getBoolean("WatchLiveChatReceiverMessageElemFields_kBooleanMessageMsgIsSelf")
        val senderName = data["WatchLiveChatReceiverMessageElemFields_kStringMessageMsgSender"].asString()
        val msgItems = data["WatchLiveChatReceiverMessageElemFields_kStringMessageMsgContent"].asList()
        val msgType = data.getInteger("WatchLiveChatReceiverMessageElemFields_kIntegerMessageMsgType").toInt()
        val message = ChatMessage()
        // Each entry of the content list becomes one ChatMessageContent, in the same order. An
        // empty list still yields a message with no items, and that message is still added.
        for (items in msgItems) {
            val content = items.asMap()
            val messageItem = ChatMessageContent()
            messageItem.content = content.getString("item_content")
            messageItem.itemType = content.getInteger("item_type")
            message.messageItems.add(messageItem)
        }
        message.isOwnMessage = msgIsSelf
        message.type = msgType
        message.name = senderName
        // The message is appended before notifyDataChanged so that listeners see it when they
        // refresh.
        ChatManager.messages.add(message)
        ChatManager.notifyDataChanged()
    }

    /**
     * The parent cast throws ClassCastException if this view sits in any other container.
     */
    @VMProperty(name = 137069)
    fun updateEmptyDiscussion(data: String) {
        (parent as LivePlayerDiscussionView).setEmptyDiscussion(data)
    }
}
