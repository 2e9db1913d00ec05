package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/**
 * Where the recording of a live lesson is played from: the lesson ([live]) and its recorded
 * [files], one per recorded stretch, in play order.
 */
@Serializable
data class TorlevoPlaybackResp(
    val channelId: String = "",
    val videoId: String = "",
    val live: Live? = null,
    val files: List<File> = emptyList(),
) : NoProguard {
    /** The lesson the recording belongs to. */
    @Serializable
    data class Live(
        val id: Int = 0,
        val subject: String = "",
        val startTime: String = "",
        val endTime: String = "",
    ) : NoProguard

    /** One recorded file: its address and the stretch of the lesson it covers (ms since epoch). */
    @Serializable
    data class File(
        val url: String = "",
        val startTimeStamp: Long = 0L,
        val endTimeStamp: Long = 0L,
    ) : NoProguard
}
