package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** The grading rule of a course. */
@Serializable
data class CourseRule(
    val content: String = "",
) : NoProguard
