/*
 * Holds a term's courses, each with its term code and its counts of scheduled and finished
 * lessons.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable
import org.zennevex.compose.models.NoProguard

/** The courses of a term. */
@Serializable
data class LiveCourse(
    val courses: List<Course> = emptyList(),
) : NoProguard {
    /**
     * Every field has a default, so a course with missing keys still decodes.
     */
    @Serializable
    data class Course(
        val courseId: Int = 0,
        val courseName: String = "",
        val termCode: String = "",
        val scheduleCount: Int = 0,
        val finishedScheduleCount: Int = 0,
    ) : NoProguard
}
