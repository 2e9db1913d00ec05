package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** Sign-in values of a live room: the room ([uid]), its verify [code] and the viewer. */
@Serializable
data class TorlevoLiveResp(
    val uid: String = "",
    val code: String = "",
    val studentId: Int = 0,
    val studentName: String = "",
    val studentPic: String = "",
) : NoProguard
