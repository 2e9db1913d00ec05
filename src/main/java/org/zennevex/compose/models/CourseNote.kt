/*
 * Kotlinx serialization model for a paged list of course notes, pairing note entries with paging
 * counters. Every property has a default, so absent JSON keys decode to empty strings, zero or an
 * empty list.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CourseNote(
    val data: List<Data> = emptyList(),
    val page: Page = Page()
) {
    /**
     * Snake_case JSON keys map to camelCase properties; times stay unparsed strings.
     */
    @Serializable
    data class Data(
        @SerialName("catalog_name")
        val catalogName: String = "",
        val content: String = "",
        @SerialName("course_id")
        val courseId: String = "",
        @SerialName("create_time")
        val createTime: String = "",
        val id: Int = 0,
        @SerialName("update_time")
        val updateTime: String = ""
    )

    @Serializable
    data class Page(
        val cur: Int = 0,
        val end: Int = 0,
        val pages: Int = 0,
        val size: Int = 0,
        val start: Int = 0,
        val total: Int = 0
    )
}
