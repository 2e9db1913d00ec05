/*
 * Serializable school record with defaults on every field, so absent keys decode as zero or empty.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchoolData(
    val id: Int = 0,
    @SerialName("identify_method")
    val identifyMethod: Int = 0,
    val name: String = ""
)
