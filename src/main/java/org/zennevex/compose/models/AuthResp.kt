package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** One identity verification of the user and its review status. */
@Serializable
data class AuthResp(
    val identify: String = "",
    val status: String = "",
    val name: String = "",
) : NoProguard
