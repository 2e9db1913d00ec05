/*
 * Holds a paged list of announcements decoded with kotlinx.serialization, where every field has a
 * default so a missing JSON key decodes as an empty value.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnnounceList(
    val `data`: List<Data> = listOf(),
    val page: Page = Page()
) {
    /**
     * Snake_case JSON keys map through SerialName, and isRead is a var, so it can change after
     * decoding.
     */
    @Serializable
    data class Data(
        @SerialName("app_h5_url")
        val appH5Url: String = "",
        val content: String = "",
        @SerialName("course_id")
        val courseId: String = "",
        @SerialName("create_time")
        val createTime: String = "",
        val id: Int = 0,
        @SerialName("is_read")
        var isRead: String = "",
        @SerialName("start_time")
        val startTime: String = "",
        val title: String = ""
    )
}
