package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** Where uploads of this session go. */
@Serializable
data class CosUploadEntry(
    val url: String = "",
) : NoProguard
