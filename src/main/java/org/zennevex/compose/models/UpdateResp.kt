package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** The newest version of the app and where to get it. */
@Serializable
data class UpdateResp(
    val version: String = "",
    val url: String = "",
    val msg: String = "",
    val forceFlag: Boolean = false,
) : NoProguard
