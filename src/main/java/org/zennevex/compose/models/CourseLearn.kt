package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** The learning summary of a course the user has joined. */
@Serializable
data class CourseLearn(
    val coverImg: String = "",
    val orgName: String = "",
    val teacherName: String = "",
    val teacherTitle: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val examStartTime: String = "",
    val examEndTime: String = "",
    val learnTaskCnt: Int = 0,
    val courseTaskCnt: Int = 0,
    val ccs: Int = 0,
) : NoProguard
