/*
 * Describes a note record decoded by kotlinx.serialization, with snake_case keys mapped to
 * camelCase properties.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults on every property let keys missing from the input decode rather than fail.
 */
@Serializable
data class NoteResp(
    @SerialName("chapter_id") val chapterId: Int = 0,
    val content: String = "",
    @SerialName("course_id") val courseId: Int = 0,
    val image: String = "",
    @SerialName("section_id") val sectionId: Int = 0,
    @SerialName("subsection_id") val subsectionId: Int = 0,
    val uid: String = ""
)
