package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** How many private messages are unread. */
@Serializable
data class UnreadCountResp(
    val count: Int = 0,
) : NoProguard
