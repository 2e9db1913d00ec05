package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** One exam of a course. */
@Serializable
data class ExamListItem(
    val id: Int = 0,
    val name: String = "",
    val status: String = "",
    val state: Int = 0,
    val startTime: String = "",
    val endTime: String = "",
    val expire: Int = 0,
    val score: String = "",
    val sectionText: String = "",
) : NoProguard
