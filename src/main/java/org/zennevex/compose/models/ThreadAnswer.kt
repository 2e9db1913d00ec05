package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** One thread or reply of a course discussion. */
@Serializable
data class ThreadAnswer(
    val id: Int = 0,
    val replierName: String = "",
    val subject: String = "",
    val content: String = "",
) : NoProguard
