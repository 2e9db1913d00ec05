/*
 * Packs the exam, homework and test responses into one Triple in that fixed order, which mapTabs
 * and AssessCollector read by position.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.models.TestListData

fun MoocAassessViewModel.combineTabs(
    exam: ApiResponse<List<ExamListItem>>,
    homework: ApiResponse<HomeworkData>,
    test: ApiResponse<TestListData>,
) = Triple(
    exam,
    homework,
    test,
)
