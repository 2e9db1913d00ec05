/*
 * Holds one flag, read from key enable_protection, defaulting to false when absent.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ValidCode(
    @SerialName("enable_protection")
    val enableProtection: Boolean = false,
)
