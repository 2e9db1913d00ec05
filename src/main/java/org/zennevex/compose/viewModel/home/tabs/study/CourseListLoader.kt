/*
 * Loads the courses for the selected major and term through the view model's client, then appends
 * them to the shared courseList or shows the returned message as a toast.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import com.dokar.sonner.ToasterState

import org.zennevex.compose.utils.showToast

internal class CourseListLoader(private val viewModel: StudyDegreeViewModel,
                               private val toaster: ToasterState) {
    suspend operator fun invoke() {
        // Skips the request when the selected term index is past the last term, for example index
        // 2 when only two terms are loaded.
        if (viewModel.examinationSelectedIndex.value > viewModel.terms.size - 1) return
        val term = viewModel.terms[viewModel.examinationSelectedIndex.value]
        viewModel.sdykClient.getCourseList(
            viewModel.majorList[viewModel.majorIndex.value].examType,
            viewModel.majorList[viewModel.majorIndex.value].level,
            term.termCode,
            viewModel.majorList[viewModel.majorIndex.value].teachingPlanId
        ).also {
            if (it.isSuccessFul()) {
                viewModel.courseList.addAll(it.data?.courses ?: emptyList())
            } else {
                toaster.showToast(it.msg)
            }
        }
    }
}
