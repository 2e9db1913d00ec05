package com.tencent.wemeet.sdk.livechat

/**
 * A live chat message: the sender's name, the message type (0 = a normal message) and its content
 * items in the order received.
 */
class ChatMessage {
    var name: String = ""
    var type: Int = 0
    var isOwnMessage: Boolean = false
    val messageItems: ArrayList<ChatMessageContent> = ArrayList()
}
