/*
 * Serializable upload record; defaults let absent keys decode to empty values.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class UploadModel(
    val name: String = "",
    val resCode: String = "",
    val size: Int = 0,
    val url: String = ""
)
