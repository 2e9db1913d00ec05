/*
 * Turns each value emitted on the page's flow into the assess state. A Triple of exam, homework
 * and test responses becomes an AassessItem, an ApiResponse only has its message printed, and
 * anything else is ignored.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.ExamListItem
import org.zennevex.compose.models.HomeworkData
import org.zennevex.compose.models.TestListData

/**
 * The collector takes Any? because the flow from mapTabs can carry either the whole Triple or a
 * single failed ApiResponse.
 */
internal fun MoocAassessViewModel.AssessCollector() = FlowCollector<Any?> {
    when (it) {
        is Triple<*, *, *> -> {
            // The unchecked casts rely on the positional order exam, homework, test. Null data in
            // any response becomes an empty list, so assess is still set.
            assess.value = AassessItem(
                exam = (it.first as ApiResponse<List<ExamListItem>>).data ?: listOf(),
                work = (it.second as ApiResponse<HomeworkData>)
                    .data?.data
                    ?: listOf(),
                test = (it.third as ApiResponse<TestListData>).data?.data ?: listOf(),
                assessment = Assessment(
                    100, listOf(
                        AssessmentCriteria("视频", 0.3f),
                        AssessmentCriteria("作业", 0.2f),
                        AssessmentCriteria("测验", 0.5f),
                        AssessmentCriteria("线上期末考试", 0.5f),
                        AssessmentCriteria("讨论", 0.5f),
                        AssessmentCriteria("签到", 0.5f),
                    )
                ),
            )
        }

        is ApiResponse<*> ->
            println("Error Message: ${it.msg}")

        else -> Unit
    }

}
