/*
 * Serializable data with an integer isLiving and a list of videos; every field has a default, so
 * keys missing on decode become zero or empty.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class EnterRoom(
    val isLiving: Int = 0,
    val videos: List<Video> = listOf(),
) {
    @Serializable
    data class Video(
        val meetingCode: String = "",
        val platform: Int = 0, // 平台
        val ssoUrl: String = "",
        val url: String = "",
    )
}
