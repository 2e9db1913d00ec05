package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.models.sdyk.Major

/**
 * 加载学历提升页：按服务器时间取当天的课表，同时取专业列表；两者都到后填入视图模型，再按选中的专业取考期，
 * 最后按选中的考期取课程列表。
 */
internal class MajorLoader(private val viewModel: StudyDegreeViewModel) {

    suspend operator fun invoke() {
        val schedules: Flow<ApiResponse<*>> =
            DailyScheduledDatesFlow(flow { SyncedTimeEmitter(viewModel)(this) }, viewModel)
        val majors: Flow<ApiResponse<*>> = flow { emitMajors(viewModel) }
        val terms: Flow<Flow<ApiResponse<*>>> = CombinedResponsesFlow(schedules, majors)
            .map { responses -> termsFlowOf(responses) }
        CourseListFlow(SingleOrNullFlow(terms).filterNotNull(), viewModel)
            .collect(CourseListCollector(viewModel))
    }

    /**
     * Stores the day's schedules and the majors; with majors loaded, the terms of the selected
     * major are fetched next, else the failed (or empty) majors response is passed on as it came.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun termsFlowOf(responses: Array<ApiResponse<*>>): Flow<ApiResponse<*>> {
        val schedule = responses[0]
        val majors = responses[1] as ApiResponse<Major?>
        // The lists are replaced on the main thread, between frames, as the page reads them.
        if (schedule.isSuccessFul()) withContext(uoocDispatchers.main) {
            viewModel.recentStudyDates.clear()
            viewModel.recentStudyDates.addAll((schedule.data as DailyScheduled?)?.schedules ?: emptyList())
        }
        if (!majors.isSuccessFul()) return flow { MajorResponseEmitter(majors)(this) }
        withContext(uoocDispatchers.main) {
            viewModel.majorList.clear()
            viewModel.majorList.addAll(majors.data?.majors ?: emptyList())
            // Falls back to the first major when the stored index is out of range.
            if (viewModel.majorList.isNotEmpty() && viewModel.majorIndex.value >= viewModel.majorList.size) {
                viewModel.majorIndex.value = 0
            }
        }
        if (viewModel.majorList.isEmpty()) return flow { MajorResponseEmitter(majors)(this) }
        return TermsResponseFlow(flow { TermsFetcher(viewModel)(this) }, viewModel)
    }
}
