package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of notices. */
@Serializable
data class AnnounceResp(
    val data: List<Announce> = emptyList(),
    val total: Int = 0,
) : NoProguard {
    /** One notice: its course, who wrote it, the page that shows it and whether it was read. */
    @Serializable
    data class Announce(
        val id: String = "",
        val title: String = "",
        val content: String = "",
        @SerialName("course_name")
        val courseName: String = "",
        val avatar: String = "",
        @SerialName("is_teacher")
        val isTeacher: Boolean = false,
        @SerialName("app_h5_url")
        val appH5Url: String = "",
        @SerialName("is_read")
        val isRead: Int = 0,
        @SerialName("create_time")
        val createTime: String = "",
    ) : NoProguard
}
