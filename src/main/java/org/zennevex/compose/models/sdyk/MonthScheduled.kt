/*
 * Serializable holder of date strings, defaulting to an empty list when the field is absent.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class MonthScheduled(
    val dates: List<String> = emptyList()
)
