/*
 * One chat entry: sender name, type, content pieces and an expanded flag.
 */
package com.tencent.wemeet.sdk.intro

class ChatMessage {
    var name = ""
    var type = 0
    val items = ArrayList<ChatMessageContent>()

    var expanded = false
}
