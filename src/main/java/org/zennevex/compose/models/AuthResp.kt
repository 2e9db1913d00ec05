package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * One identity verification of the user: its review [status] (10/20 passed, 30 under review,
 * 40 refused with a [reason], 50 cancelled) and the school, college and major it names.
 */
@Serializable
data class AuthResp(
    val identify: String = "",
    val status: Int = -1,
    val name: String = "",
    val reason: String? = null,
    val org: String = "",
    val college: String = "",
    val major: String = "",
) : NoProguard
