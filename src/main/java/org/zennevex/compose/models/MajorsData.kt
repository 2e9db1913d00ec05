/*
 * Serializable name and id pair; absent fields decode as empty string and 0.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class MajorsData(
    val name: String = "",
    val id: Int = 0
)
