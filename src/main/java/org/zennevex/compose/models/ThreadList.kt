package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** A page of discussion threads. */
@Serializable
data class ThreadList(
    val data: List<ThreadAnswer> = emptyList(),
    val total: Int = 0,
) : NoProguard
