/*
 * One piece of a chat message; order stays -1 until set.
 */
package com.tencent.wemeet.sdk.intro

class ChatMessageContent {
    var order = -1L
    var content = ""
}
