/*
 * Holds one to-do entry decoded by kotlinx.serialization from JSON, whose snake_case keys map onto
 * the camelCase properties.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes as 0 or an empty string instead of
 * failing, and the time fields stay unparsed strings.
 */
@Serializable
data class TodoTask(
    val id: Int = 0,

    @SerialName("course_name")
    val courseName: String = "",

    @SerialName("cycle_name")
    val cycleName: String = "",

    @SerialName("task_name")
    val taskName: String = "",

    @SerialName("task_id")
    val taskId: Int = 0,

    @SerialName("live_id")
    val liveId: Int = 0,

    @SerialName("start_time")
    val startTime: String = "",

    @SerialName("end_time")
    val endTime: String = "",

    val type: String = "",

    @SerialName("create_time")
    val createTime: String = "",
)
