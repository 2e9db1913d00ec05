package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** A discussion thread with a page of its replies. */
@Serializable
data class ThreadsDetail(
    val id: Int = 0,
    val subject: String = "",
    val content: String = "",
    val replies: List<ThreadAnswer> = emptyList(),
    val page: Page = Page(),
) : NoProguard
