/*
 * Serializable id-and-name record; fields missing from input decode to their defaults.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class OrgListRespItem(
    val id: Int = 0,
    val name: String = ""
)
