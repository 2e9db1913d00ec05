/*
 * Serializable micro course record; id, finish flag and name each fall back to defaults when
 * missing.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class MicroCourseDetail(
    val id: Int = 0,
    val isFinish: Boolean = false,
    val name: String = ""
)
