/*
 * Serializable pair of passwd and token strings, each optional when decoding.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class RegisterData(
    val passwd: String = "",
    val token: String = ""
)
