package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** Catalogue settings: the course categories to filter by. */
@Serializable
data class CollegeConfigResp(
    val courseCategory: List<CourseCategory> = emptyList(),
) : NoProguard {
    @Serializable
    data class CourseCategory(
        val id: Int = 0,
        val name: String = "",
    ) : NoProguard
}
