/*
 * Copies each emitted string into the model's courseName, so collecting a course-name flow with
 * this keeps the model current.
 */
package org.zennevex.compose.ui.home.mooc

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

internal class CourseNameCollector(private val model: CommonWebviewModel) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        this.model.courseName = value
    }
}
