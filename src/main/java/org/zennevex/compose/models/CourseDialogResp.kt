package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 课程消息/会话响应。
 */
@Serializable
data class CourseDialogResp(
    @SerialName("avatar")
    val avatar: String = "",
    @SerialName("dialog_id")
    val dialogId: Int = 0,
    @SerialName("from_name")
    val fromName: String = "",
    @SerialName("message_count")
    val messageCount: String = "",
    @SerialName("modified_time")
    val modifiedTime: String = "",
    @SerialName("to_name")
    val toName: String = "",
    @SerialName("unread_count")
    val unreadCount: String = "",
)
