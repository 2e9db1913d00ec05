package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of discussion threads. */
@Serializable
data class ThreadList(
    val data: List<Data> = emptyList(),
    val total: Int = 0,
) : NoProguard {
    /** One discussion thread (topic) of a course, as listed. */
    @Serializable
    data class Data(
        val tid: Int = 0,
        @SerialName("course_id") val courseId: Int = 0,
        val type: String = "",
        val subject: String = "",
        val content: String = "",
        @SerialName("create_name") val createName: String = "",
        @SerialName("create_time") val createTime: String = "",
        val replies: Int = 0,
        val top: Int = 0,
        val cream: Int = 0,
        @SerialName("has_teacher_reply") val hasTeacherReply: Boolean = false,
        @SerialName("has_assistant_reply") val hasAssistantReply: Boolean = false,
        /** The newest reply's text, shown under a thread in the asker's own list; absent when unanswered. */
        @SerialName("last_reply_content") val lastReplyContent: String? = null,
    )
}
