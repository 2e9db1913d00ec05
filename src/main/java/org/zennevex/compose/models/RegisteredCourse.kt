/*
 * Describes a paged list of registered courses for kotlinx.serialization: RegisteredCourse holds
 * the list of RegisteredData entries plus a Page, and each entry maps snake_case JSON keys onto
 * camelCase properties through @SerialName. The decoder walks the outer object first, then builds
 * one RegisteredData per element of the data array.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data key must be present when decoding, while a missing page key falls back to a default
 * Page().
 */
@Serializable
data class RegisteredCourse(
    val data: List<RegisteredData>,
    val page: Page = Page()
) {
    @Serializable
    data class RegisteredData(
        @SerialName("app_h5_url")
        val appH5Url: String,
        @SerialName("attribute_name")
        val attributeName: String,
        @SerialName("can_drop_course")
        val canDropCourse: Boolean,
        @SerialName("course_live")
        val courseLive: Int,
        @SerialName("cover_img")
        val coverImg: String = "",
        @SerialName("display_score")
        val displayScore: Boolean,
        @SerialName("end_time")
        val endTime: String,
        @SerialName("exam_score")
        val examScore: Float,
        val followed: Int,
        @SerialName("homework_uncommit_cnt")
        val homeworkUncommitCnt: Int,
        val id: Int,
        @SerialName("is_pay")
        val isPay: String,
        val isPublicClass: Boolean,
        val name: String,
        val online: String,
        @SerialName("org_name")
        val orgName: String,
        val parent: Int,
        @SerialName("parent_name")
        val parentName: String,
        @SerialName("pay_status")
        val payStatus: String,
        @SerialName("profession_id")
        val professionId: String,
        @SerialName("start_time")
        val startTime: String,
        val status: String,
        @SerialName("student_num")
        val studentNum: String,
        @SerialName("teacher_title")
        val teacherTitle: String,
        @SerialName("test_uncommit_cnt")
        val testUncommitCnt: Int,
        @SerialName("uc_credit")
        val ucCredit: String,
        @SerialName("learn_progress")
        val learnProgress: String = "",
        val uname: String,
        val weeks: String
    )
}
