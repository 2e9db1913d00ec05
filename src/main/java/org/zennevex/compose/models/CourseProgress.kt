/*
 * Holds one course progress record decoded by kotlinx.serialization and reports whether two such
 * records differ. Each constructor property maps to one JSON key: the snake_case name in
 * @SerialName, or the property name itself where no annotation is given, as with discuz,
 * finalExam, homework, score, signin, sync, test and video. compareTo walks the properties in
 * declaration order and stops at the first mismatch. It returns 0 only when all of them match,
 * which is the same set of values the generated data-class equals compares.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object that lacks a key still decodes, with that value
 * filled from the default. Most defaults are "", some are "0", and examTaskRatio is "60". Most
 * counts, scores and progress values are kept as strings, so they are compared as text and not as
 * numbers. Only allowExam, discussCnt, examTotal, videoTestProgress and videoTotal are Int, and
 * isAiCorrection is Boolean.
 */
@Serializable
data class CourseProgress(
    @SerialName("allow_exam")
    val allowExam: Int = 0,
    @SerialName("change_weighted_count")
    val changeWeightedCount: String = "",
    @SerialName("create_time")
    val createTime: String = "",
    @SerialName("discuss_avg_score")
    val discussAvgScore: String = "",
    @SerialName("discuss_cnt")
    val discussCnt: Int = 0,
    @SerialName("discuss_jing_cnt")
    val discussJingCnt: String = "",
    @SerialName("discuss_publish_cnt")
    val discussPublishCnt: String = "",
    @SerialName("discuss_reply_cnt")
    val discussReplyCnt: String = "",
    @SerialName("discuss_score")
    val discussScore: String = "0",
    @SerialName("discuss_top_cnt")
    val discussTopCnt: String = "",
    @SerialName("discuss_update_time")
    val discussUpdateTime: String = "",
    val discuz: String = "0",
    @SerialName("exam_avg_score")
    val examAvgScore: String = "",
    @SerialName("exam_cnt")
    val examCnt: String = "",
    @SerialName("exam_score")
    val examScore: String = "",
    @SerialName("exam_task_ratio")
    val examTaskRatio: String = "60",
    @SerialName("exam_time")
    val examTime: String = "",
    @SerialName("exam_total")
    val examTotal: Int = 0,
    @SerialName("exam_use_time")
    val examUseTime: String = "",
    val finalExam: String = "",
    @SerialName("finish_task_ratio")
    val finishTaskRatio: String = "",
    @SerialName("have_online_exam")
    val haveOnlineExam: String = "",
    val homework: String = "0",
    @SerialName("homework_avg_score")
    val homeworkAvgScore: String = "",
    @SerialName("homework_cnt")
    val homeworkCnt: String = "0",
    @SerialName("homework_progress")
    val homeworkProgress: String = "",
    @SerialName("homework_score")
    val homeworkScore: String = "0",
    @SerialName("homework_total")
    val homeworkTotal: String = "",
    @SerialName("live_score")
    val liveScore: String = "",
    @SerialName("modify_score")
    val modifyScore: String = "0",
    @SerialName("modify_status")
    val modifyStatus: String = "",
    val score: String = "",
    val signin: String = "0",
    @SerialName("signin_cnt")
    val signinCnt: String = "0",
    @SerialName("signin_progress")
    val signinProgress: String = "",
    @SerialName("signin_score")
    val signinScore: String = "",
    @SerialName("signin_time")
    val signinTime: String = "",
    @SerialName("signin_total")
    val signinTotal: String = "",
    val sync: String = "",
    val test: String = "0",
    @SerialName("test_avg_score")
    val testAvgScore: String = "",
    @SerialName("test_cnt")
    val testCnt: String = "0",
    @SerialName("test_progress")
    val testProgress: String = "",
    @SerialName("test_score")
    val testScore: String = "0",
    @SerialName("test_total")
    val testTotal: String = "0",
    @SerialName("total_progress")
    val totalProgress: String = "",
    @SerialName("update_time")
    val updateTime: String = "",
    val video: String = "0",
    @SerialName("video_cnt")
    val videoCnt: String = "0",
    @SerialName("video_mins")
    val videoMins: String = "",
    @SerialName("video_progress")
    val videoProgress: String = "",
    @SerialName("video_score")
    val videoScore: String = "0",
    @SerialName("video_test_progress")
    val videoTestProgress: Int = 0,
    @SerialName("video_total")
    val videoTotal: Int = 0,
    @SerialName("visit_cnt")
    val visitCnt: String = "",
    @SerialName("weighted_score")
    val weightedScore: String = "",
    @SerialName("is_ai_correction")
    val isAiCorrection: Boolean = false
) {
    // Because this is an operator, the relational operators on two records call it, and callers
    // get 1 or 0 and nothing else. Each check uses the != operator, which calls equals, so String
    // fields match only when their text is identical.
    operator fun compareTo(other: CourseProgress?): Int {
        // A null argument is reported as different before any field is read, so other is never
        // dereferenced when it is null.
        if (other == null) {
            return 1
        }

        // The order of these checks only decides which mismatch ends the scan first. Any single
        // mismatch gives the same result of 1.
        if (allowExam != other.allowExam) {
            return 1
        }
        if (changeWeightedCount != other.changeWeightedCount) {
            return 1
        }
        if (createTime != other.createTime) {
            return 1
        }
        if (discussAvgScore != other.discussAvgScore) {
            return 1
        }
        if (discussCnt != other.discussCnt) {
            return 1
        }
        if (discussJingCnt != other.discussJingCnt) {
            return 1
        }
        if (discussPublishCnt != other.discussPublishCnt) {
            return 1
        }
        if (discussReplyCnt != other.discussReplyCnt) {
            return 1
        }
        // The comparison is textual, so "0" and "" count as different values. A record with the
        // default discussScore of "0" and another decoded with an empty string here would return 1
        // at this point.
        if (discussScore != other.discussScore) {
            return 1
        }
        if (discussTopCnt != other.discussTopCnt) {
            return 1
        }
        if (discussUpdateTime != other.discussUpdateTime) {
            return 1
        }
        if (discuz != other.discuz) {
            return 1
        }
        if (examAvgScore != other.examAvgScore) {
            return 1
        }
        if (examCnt != other.examCnt) {
            return 1
        }
        if (examScore != other.examScore) {
            return 1
        }
        // Numerically equal values written in different forms still differ. For example, "60" and
        // "60.0" fail this check and return 1, even though both would parse to sixty.
        if (examTaskRatio != other.examTaskRatio) {
            return 1
        }
        if (examTime != other.examTime) {
            return 1
        }
        // This is one of the few Int fields, so the comparison here is numeric: 0 and 0 match no
        // matter how the JSON wrote them.
        if (examTotal != other.examTotal) {
            return 1
        }
        if (examUseTime != other.examUseTime) {
            return 1
        }
        if (finalExam != other.finalExam) {
            return 1
        }
        if (finishTaskRatio != other.finishTaskRatio) {
            return 1
        }
        if (haveOnlineExam != other.haveOnlineExam) {
            return 1
        }
        if (homework != other.homework) {
            return 1
        }
        if (homeworkAvgScore != other.homeworkAvgScore) {
            return 1
        }
        if (homeworkCnt != other.homeworkCnt) {
            return 1
        }
        if (homeworkProgress != other.homeworkProgress) {
            return 1
        }
        if (homeworkScore != other.homeworkScore) {
            return 1
        }
        if (homeworkTotal != other.homeworkTotal) {
            return 1
        }
        if (liveScore != other.liveScore) {
            return 1
        }
        if (modifyScore != other.modifyScore) {
            return 1
        }
        if (modifyStatus != other.modifyStatus) {
            return 1
        }
        if (score != other.score) {
            return 1
        }
        if (signin != other.signin) {
            return 1
        }
        if (signinCnt != other.signinCnt) {
            return 1
        }
        if (signinProgress != other.signinProgress) {
            return 1
        }
        if (signinScore != other.signinScore) {
            return 1
        }
        if (signinTime != other.signinTime) {
            return 1
        }
        if (signinTotal != other.signinTotal) {
            return 1
        }
        if (sync != other.sync) {
            return 1
        }
        if (test != other.test) {
            return 1
        }
        if (testAvgScore != other.testAvgScore) {
            return 1
        }
        if (testCnt != other.testCnt) {
            return 1
        }
        if (testProgress != other.testProgress) {
            return 1
        }
        if (testScore != other.testScore) {
            return 1
        }
        if (testTotal != other.testTotal) {
            return 1
        }
        if (totalProgress != other.totalProgress) {
            return 1
        }
        if (updateTime != other.updateTime) {
            return 1
        }
        if (video != other.video) {
            return 1
        }
        if (videoCnt != other.videoCnt) {
            return 1
        }
        if (videoMins != other.videoMins) {
            return 1
        }
        if (videoProgress != other.videoProgress) {
            return 1
        }
        if (videoScore != other.videoScore) {
            return 1
        }
        // videoTestProgress and videoTotal are Int, unlike the string video fields around them, so
        // these two checks compare numbers.
        if (videoTestProgress != other.videoTestProgress) {
            return 1
        }
        if (videoTotal != other.videoTotal) {
            return 1
        }
        if (visitCnt != other.visitCnt) {
            return 1
        }
        if (weightedScore != other.weightedScore) {
            return 1
        }
        // This is the last check. For example, two records that are identical except for
        // isAiCorrection get through every earlier comparison and return 1 only here.
        if (isAiCorrection != other.isAiCorrection) {
            return 1
        }

        // This point is reached only when no check returned early, meaning every property matched.
        // So a result of 0 agrees with equals returning true for the same two records.
        return 0
    }
}
