/*
 * Holds a serializable chapter record nesting its question items, each carrying answer options,
 * and gives every property a default so kotlinx.serialization can decode input that omits fields.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

/**
 * Items sit inside the chapter, so decoding one chapter decodes its whole item and option tree.
 */
@Serializable
data class MicroCourseChapter(
    val correctRate: String = "",
    val description: String = "",
    val fileUrls: List<String> = listOf(),
    val id: Int = 0,
    val itemCount: Int = 0,
    val microCourseId: Int = 0,
    val name: String = "",
    val spendTime: Int = 0,
    val microCourseChapterStudyRecordId: Int = 0,
    val microCourseItems: List<MicroCourseItem> = listOf()
) {
    /**
     * The answer and content are kept as plain strings.
     */
    @Serializable
    data class MicroCourseItem(
        val answer: String = "",
        val content: String = "",
        val id: Int = 0,
        val microCourseItemOptions: List<MicroCourseItemOption> = listOf(),
        val type: Int = 0
    ) {
        /**
         * Each option stores its item's id in microCourseItemId as well as being nested under that
         * item.
         */
        @Serializable
        data class MicroCourseItemOption(
            val id: Int = 0,
            val isCorrect: Boolean = false,
            val microCourseItemId: Int = 0,
            val optionContent: String = "",
            val optionTitle: String = ""
        )
    }
}
