/*
 * Watches the selected index and, for each new value, asks the view model for the course list,
 * passing the toaster along.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel

private suspend fun collectCourseList(
    selectedIndex: MutableState<Int>,
    model: StudyDegreeViewModel,
    toaster: ToasterState
) {
    // snapshotFlow emits the current index when collection starts, so one fetch runs up front;
    // distinctUntilChanged skips repeats of the same index.
    snapshotFlow { selectedIndex.value }
        .distinctUntilChanged()
        .collect(CourseListCollector(model = model, toaster = toaster))
}
