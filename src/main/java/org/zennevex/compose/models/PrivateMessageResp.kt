package org.zennevex.compose.models

import kotlinx.serialization.SerialName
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
        @SerialName("dialog_id")
        val dialogId: Int = 0,
        @SerialName("from_name")
        val fromName: String = "",
        val content: String = "",
        val avatar: String = "",
        @SerialName("app_h5_url")
        val appH5Url: String = "",
        @SerialName("unread_count")
        val unreadCount: String = "0",
        @SerialName("modified_time")
        val modifiedTime: String = "",
        @SerialName("to_uid")
        val toUid: Int = 0,
        @SerialName("to_name")
        val toName: String = "",
    ) : NoProguard
}
