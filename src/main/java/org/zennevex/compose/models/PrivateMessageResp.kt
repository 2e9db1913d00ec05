package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** A page of private-message dialogs. */
@Serializable
data class PrivateMessageResp(
    val data: List<Dialog> = emptyList(),
    val total: Int = 0,
) : NoProguard {
    /** One dialog: who wrote last ([fromName]), its last [content] and how many are unread. */
    @Serializable
    data class Dialog(
        val dialogId: String = "",
        val fromName: String = "",
        val content: String = "",
        val avatar: String = "",
        val appH5Url: String = "",
        val unreadCount: String = "0",
        val modifiedTime: String = "",
        val toUid: String = "",
        val toName: String = "",
    ) : NoProguard
}
