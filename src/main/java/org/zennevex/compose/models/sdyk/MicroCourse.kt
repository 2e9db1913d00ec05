/*
 * Serializable course record; every field has a default, so absent keys decode as zero or empty.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class MicroCourse(
    val finishCount: Int = 0,
    val id: Int = 0,
    val studyCount: Int = 0,
    val title: String = ""
)
