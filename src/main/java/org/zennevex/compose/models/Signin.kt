/*
 * Wraps the is_sign integer, which has no default, so decoding fails when that key is absent.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Signin(
    @SerialName("is_sign")
    val isSign: Int,
)
