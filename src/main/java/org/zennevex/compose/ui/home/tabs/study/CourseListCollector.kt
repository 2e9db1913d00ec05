/*
 * Turns each emitted index into a course-list request on the view model.
 */
package org.zennevex.compose.ui.home.tabs.study

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel

internal class CourseListCollector(
    private val model: StudyDegreeViewModel,
    private val toaster: ToasterState
) : FlowCollector<Int> {
    /**
     * The index itself is unused; it only signals a change.
     */
    override suspend fun emit(value: Int) {
        model.getCourseList(toaster)
    }
}
