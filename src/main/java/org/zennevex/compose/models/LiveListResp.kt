package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** One live lesson of a course. */
@Serializable
data class LiveListResp(
    val id: Int = 0,
    val courseId: Int = 0,
    val subject: String = "",
    val duration: String = "",
    val status: Int = 0,
    val statusTxt: String = "",
    val isLiving: Boolean = false,
    val toLiving: Boolean = false,
    val canEntry: Boolean = false,
    val canEntryMsg: String = "",
) : NoProguard
