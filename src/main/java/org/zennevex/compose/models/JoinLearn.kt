/*
 * Holds one integer read from the JSON key is_jump, defaulting to 0.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JoinLearn(
    @SerialName("is_jump")
    val isJump: Int = 0
)
