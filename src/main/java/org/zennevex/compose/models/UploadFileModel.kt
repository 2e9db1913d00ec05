package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** Answer of a file upload: [state] is "SUCCESS" when stored, [url] where it is. */
@Serializable
data class UploadFileModel(
    val state: String = "",
    val url: String = "",
    val title: String = "",
    val original: String = "",
) : NoProguard
