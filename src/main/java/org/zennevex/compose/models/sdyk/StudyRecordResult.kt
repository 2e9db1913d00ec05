/*
 * Serializable study record summary holding per-item outcomes; every field has a default, so
 * absent fields decode as zero, false or empty.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class StudyRecordResult(
    val correctCount: Int = 0,
    val correctRate: String = "",
    val id: Int = 0,
    val itemCount: Int = 0,
    val itemStudyRecordResults: List<ItemStudyRecordResult> = listOf(),
    val spendTime: Int = 0
) {
    /**
     * Outcome for one item, keyed by microCourseItemId.
     */
    @Serializable
    data class ItemStudyRecordResult(
        val id: Int = 0,
        val isCorrect: Boolean = false,
        val microCourseItemId: Int = 0
    )
}
