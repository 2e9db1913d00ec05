/*
 * Serializable video-watch record; every field except the nullable recordId has a default value.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class VideoRecordResp(
    val eventTime: String = "",
    val progress: Int = 0,
    val watchTime: Int = 0,
    val videoId: String = "",
    val studentId: String = "",
    val recordId: Int?
)
