/*
 * Serializable record pairing an id with answer and analysis text; absent keys decode as empty.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class MicroCourseAnalysis(
    val id: Int = 0,
    val answer: String = "",
    val analysis: String = ""
)
