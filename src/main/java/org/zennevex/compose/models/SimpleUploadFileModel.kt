/*
 * Holds the file_url from an upload response, or an empty string when the key is missing.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SimpleUploadFileModel(
    @SerialName("file_url")
    val fileUrl: String = "",
)
