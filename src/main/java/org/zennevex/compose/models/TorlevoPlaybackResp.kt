package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** Where the recording of a live lesson is played from. */
@Serializable
data class TorlevoPlaybackResp(
    val channelId: String = "",
    val videoId: String = "",
) : NoProguard
