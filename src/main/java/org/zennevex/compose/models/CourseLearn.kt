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
    val learnTaskCnt: String = "0",
    val courseTaskCnt: String = "0",
    val ccs: Int = 0,
    val courseName: String = "",
    val parentName: String = "",
    val courseStatus: String = "",
    val isSocialStudent: Boolean = false,
    val chapterId: Int = 0,
    val sectionId: Int = 0,
    val resourceId: Int = 0,
    val catalogId: Int = 0,
    val popUpWin: Boolean = false,
    val appCanLearn: String = "1",
    val canAccelerationVideo: String = "1",
) : NoProguard
