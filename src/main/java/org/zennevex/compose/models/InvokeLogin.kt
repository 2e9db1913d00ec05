/*
 * Login request payload; an absent key0 or key1 leaves an empty callback and false.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvokeLogin(
    @SerialName("key0")
    val callback: String = "",
    @SerialName("key1")
    val isRefresh: Boolean = false,
)
