/*
 * Decodes a course detail payload with kotlinx.serialization; every field has a default, so keys
 * missing from the JSON decode to zero, empty text or an empty list.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DetailScheduled(
    @SerialName("course")
    val course: Course = Course()
) {
    /**
     * Schedules reuse DailyScheduled.Schedule, so both payloads share one schedule shape.
     */
    @Serializable
    data class Course(
        @SerialName("courseId")
        val courseId: Int = 0,
        @SerialName("courseName")
        val courseName: String = "",
        @SerialName("examType")
        val examType: Int = 0,
        @SerialName("schedules")
        val schedules: List<DailyScheduled.Schedule> = listOf(),
        @SerialName("oblavioCid")
        val oblavioCid: String = ""
    )
}
