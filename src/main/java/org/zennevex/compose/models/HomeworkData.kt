/*
 * Models a paged list of homework records decoded with kotlinx.serialization, where HomeworkData
 * holds the records plus a Page and each Data carries a nested State. Every property has a
 * default, so keys absent from the input decode to empty strings, zeros, empty lists or false
 * rather than failing.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The page defaults to Page(), so a payload without a page key still decodes.
 */
@Serializable
data class HomeworkData(
    val data: List<Data> = listOf(),
    val page: Page = Page()
) {
    /**
     * SerialName maps snake_case keys onto camelCase properties; allowViewPaper, isTask, status
     * and score are Strings while allowViewScore and statusCode are Ints, so comparisons need the
     * matching type.
     */
    @Serializable
    data class Data(
        @SerialName("allow_view_paper")
        val allowViewPaper: String = "",
        @SerialName("allow_view_score")
        val allowViewScore: Int = 0,
        @SerialName("answer_hint")
        val answerHint: String = "",
        @SerialName("answer_review")
        val answerReview: String = "",
        @SerialName("chapter_id")
        val chapterId: String = "",
        @SerialName("chapter_name")
        val chapterName: String = "",
        @SerialName("class_ids")
        val classIds: List<String> = listOf(),
        @SerialName("commit_time")
        val commitTime: String = "",
        @SerialName("do_time")
        val doTime: String = "",
        @SerialName("end_time")
        val endTime: String = "",
        @SerialName("eval_status")
        val evalStatus: String = "",
        val expire: Int = 0,
        val id: Int = 0,
        @SerialName("is_task")
        val isTask: String = "",
        val name: String = "",
        val order: Int = 0,
        @SerialName("section_id")
        val sectionId: String = "",
        @SerialName("start_time")
        val startTime: String = "",
        val state: State = State(),
        val status: String = "",
        val score: String = "",
        @SerialName("status_code")
        val statusCode: Int = 0,
        @SerialName("time_limit")
        val timeLimit: String = "",
        val type: String = "",
        val upid: Int = 0,
    ) {
        /**
         * doX is bound to the key "do" because do is a Kotlin keyword; all three flags default to
         * false.
         */
        @Serializable
        data class State(
            @SerialName("do")
            val doX: Boolean = false,
            val eval: Boolean = false,
            val view: Boolean = false
        )
    }
}
