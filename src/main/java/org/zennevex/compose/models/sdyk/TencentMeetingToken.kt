/*
 * Serializable holder of four strings, each optional when decoding because each has a default.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class TencentMeetingToken(
    val sdkId: String = "",
    val sdkToken: String = "",
    val idToken: String = "",
    val ssoUrl: String = "",
)
