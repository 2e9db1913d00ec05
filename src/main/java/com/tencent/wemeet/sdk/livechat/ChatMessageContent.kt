package com.tencent.wemeet.sdk.livechat

/**
 * One item of a live chat message: its text and the item type the view model sent with it.
 */
class ChatMessageContent {
    var content: String = ""
    var itemType: Long = 0L
}
