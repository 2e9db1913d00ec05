/*
 * Holds exam, homework and test lists plus an Assessment, and mirrors each list into Compose
 * snapshot state.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.mutableStateListOf
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.models.TestListData

data class AassessItem(
    val exam: List<ExamListItem>,
    val work: List<HomeworkData.Data>,
    val test: List<TestListData.Data>,
    val assessment: Assessment
) {
    /**
     * Declared in the body, so it is left out of equals and copy; edits never touch the
     * constructor list.
     */
    val examList = mutableStateListOf(*exam.toTypedArray())

    val workList = mutableStateListOf(*work.toTypedArray())

    val testList = mutableStateListOf(*test.toTypedArray())
}
