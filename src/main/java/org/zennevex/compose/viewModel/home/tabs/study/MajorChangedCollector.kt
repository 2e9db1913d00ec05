/*
 * Handles major-change events by moving the view model's selected index to the matching major and
 * reloading.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.utils.DataRefreshEvent

class MajorChangedCollector(
    private val viewModel: StudyDegreeViewModel,
) : FlowCollector<DataRefreshEvent.MajorChanged> {

    override suspend fun emit(value: DataRefreshEvent.MajorChanged) {
        // 收到专业变更事件，刷新数据
        println(
            " StudyDegreeViewModel: 收到专业变更事件，刷新数据 majorId=${value.majorId}"
        )
        val targetIndex = viewModel.majorList.indexOfFirst { it.majorId == value.majorId }
        // An unknown id gives -1, and an event for the major already selected is dropped too, so
        // neither causes a reload.
        if (targetIndex < 0) return
        if (targetIndex == viewModel.majorIndex.value) return
        viewModel.majorIndex.value = targetIndex
        viewModel.getMajorList()
    }
}
