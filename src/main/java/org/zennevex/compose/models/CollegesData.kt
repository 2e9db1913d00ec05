/*
 * Serializable wrapper for a list of College records; a missing list decodes as empty.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class CollegesData(
    val colleges:List<College> = listOf(),
)
