package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * Answer of a log-in or registration: the session token that later calls carry.
 */
@Serializable
data class LoginResp(
    val token: String = "",
    // true when the account still has its initial password and must set a new one
    val initPass: Boolean? = null,
) : NoProguard
