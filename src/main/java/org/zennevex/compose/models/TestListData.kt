/*
 * Models a paged list response with kotlinx.serialization. The outer TestListData holds the item
 * list and a Page block, and each item carries a nested State. Every property has a default, so a
 * JSON object that lacks any key still decodes. The no-argument constructor gives an empty list
 * with a zeroed page.
 */
package org.zennevex.compose.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestListData(
    val data: List<Data> = emptyList(),
    val page: Page = Page()
) {
    @Serializable
    data class Data(
        @SerialName("allow_view_paper")
        val allowViewPaper: Int = 0,
        @SerialName("allow_view_score")
        val allowViewScore: Int = 0,
        @SerialName("answer_hint")
        val answerHint: String = "",
        @SerialName("answer_review")
        val answerReview: String = "",
        @SerialName("catalog_id")
        val catalogId: Int = 0,
        @SerialName("chapter_id")
        val chapterId: Int = 0,
        @SerialName("chapter_name")
        val chapterName: String = "",
        @SerialName("chapter_text")
        val chapterText: String = "",
        @SerialName("class_ids")
        val classIds: List<String> = emptyList(),
        @SerialName("commit_time")
        val commitTime: String = "",
        @SerialName("do_time")
        val doTime: String = "",
        @SerialName("end_time")
        val endTime: String = "",
        val expire: Int = 0,
        val id: Int = 0,
        @SerialName("is_task")
        val isTask: String = "",
        val name: String = "",
        val parent: Int = 0,
        @SerialName("pass_score")
        val passScore: String = "",
        val score: String = "",
        @SerialName("point_id")
        val pointId: Int = 0,
        @SerialName("point_text")
        val pointText: String = "",
        @SerialName("res_id")
        val resId: Int = 0,
        val section: String = "",
        @SerialName("section_id")
        val sectionId: Int = 0,
        @SerialName("section_name")
        val sectionName: String = "",
        @SerialName("section_text")
        val sectionText: String = "",
        val sort: String = "",
        @SerialName("start_time")
        val startTime: String = "",
        val state: State = State(),
        val status: String = "",
        @SerialName("status_code")
        val statusCode: Int = 0,
        @SerialName("time_limit")
        val timeLimit: Int = 0,
        val type: Int = 0,
        val upid: Int = 0
    ) {
        // Because do is a hard keyword in Kotlin, the property is named doX and @SerialName keeps
        // the JSON key "do". All three flags default to false when absent.
        @Serializable
        data class State(
            @SerialName("do")
            val doX: Boolean = false,
            val eval: Boolean = false,
            val view: Boolean = false
        )
    }

    /**
     * Every counter defaults to 0, so a response without a page object leaves all six fields at
     * zero rather than null.
     */
    @Serializable
    data class Page(
        val cur: Int = 0,
        val end: Int = 0,
        val pages: Int = 0,
        val size: Int = 0,
        val start: Int = 0,
        val total: Int = 0
    )
}
