package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The grading rule of a course. */
@Serializable
data class CourseRule(
    val content: String = "",
    val course: Course? = null,
) : NoProguard {
    /** The course's weighting of each assessed part, in percent, and the scoring of discussion. */
    @Serializable
    data class Course(
        @SerialName("check_rule") val checkRule: CheckRule = CheckRule(),
        @SerialName("check_rule_detail") val checkRuleDetail: CheckRuleDetail = CheckRuleDetail(),
        @SerialName("check_rule_intro") val checkRuleIntro: String = "",
        @SerialName("exam_task_ratio") val examTaskRatio: String = "",
    )

    @Serializable
    data class CheckRule(
        val video: String = "",
        val homework: String = "",
        val test: String = "",
        @SerialName("final_exam") val finalExam: String = "",
        val discuz: String = "",
        val signin: String = "",
    )

    /** Points a discussion post, reply, featured post and pinned post each earn. */
    @Serializable
    data class CheckRuleDetail(
        val publish: String = "",
        val reply: String = "",
        val jing: String = "",
        val top: String = "",
    )
}
